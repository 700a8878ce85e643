package app.databinding;

/**
 * Binding of layout fragment_chat_result, with the views and variables that ChatResultFragment uses.
 */
public class FragmentChatResultBinding extends app.databinding.LayoutRootBinding {
    public FragmentChatResultBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected FragmentChatResultBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

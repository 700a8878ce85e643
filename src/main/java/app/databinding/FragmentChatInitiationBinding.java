package app.databinding;

/**
 * Binding of layout fragment_chat_initiation, with the views and variables that ChatInitiationFragment uses.
 */
public class FragmentChatInitiationBinding extends app.databinding.LayoutRootBinding {
    public FragmentChatInitiationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected FragmentChatInitiationBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

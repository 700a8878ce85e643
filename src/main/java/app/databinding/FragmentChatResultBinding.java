package app.databinding;

/**
 * Binding of layout fragment_chat_result, with the views and variables that ChatResultFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class FragmentChatResultBinding extends androidx.databinding.ViewDataBinding {
    protected FragmentChatResultBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

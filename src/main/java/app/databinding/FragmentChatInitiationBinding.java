package app.databinding;

/**
 * Binding of layout fragment_chat_initiation, with the views and variables that ChatInitiationFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class FragmentChatInitiationBinding extends androidx.databinding.ViewDataBinding {
    protected FragmentChatInitiationBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

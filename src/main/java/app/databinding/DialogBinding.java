package app.databinding;

/**
 * Binding of layout ?, with the members that
 * CheckInDialogFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class DialogBinding extends androidx.databinding.ViewDataBinding {
    protected DialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

package app.databinding;

/**
 * Binding of layout ?, with the members that
 * BaseFlightReceiptDetailsActivity, BaseFlightReceiptDetailsFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class ReceiptDetailsBinding extends androidx.databinding.ViewDataBinding {
    protected ReceiptDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

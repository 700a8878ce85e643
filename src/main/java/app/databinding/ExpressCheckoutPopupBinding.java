package app.databinding;

/**
 * Binding of layout express_checkout_popup, with the views and variables that ExpressCheckoutActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class ExpressCheckoutPopupBinding extends androidx.databinding.ViewDataBinding {
    protected ExpressCheckoutPopupBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

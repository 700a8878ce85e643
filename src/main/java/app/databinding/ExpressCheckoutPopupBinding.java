package app.databinding;

/**
 * Binding of layout express_checkout_popup, with the views and variables that ExpressCheckoutActivity uses.
 */
public class ExpressCheckoutPopupBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ExpressCheckoutPopupBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

package app.databinding;

/** Binding of an included layout: the members that LocationUtils use. */
public class ExpressCheckoutPaymentBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ExpressCheckoutPaymentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

package app.databinding;

/** Binding of an included layout: the members that LocationUtils use. */
public class ExpressCheckoutPromoViewFlipperBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutPromoViewFlipperBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ExpressCheckoutPromoViewFlipperBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

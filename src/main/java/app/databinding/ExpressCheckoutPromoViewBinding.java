package app.databinding;

/** Binding of layout express_checkout_promo_view, which binds no variables and whose views no code looks up. */
public class ExpressCheckoutPromoViewBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutPromoViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

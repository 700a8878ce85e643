package app.databinding;

/** Binding of layout express_checkout_upsell_popup, which binds no variables and whose views no code looks up. */
public class ExpressCheckoutUpsellPopupBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutUpsellPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout express_checkout_upsell_popup_line_item, which binds no variables and whose views no code looks up. */
public class ExpressCheckoutUpsellPopupLineItemBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutUpsellPopupLineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout checkout_tax_breakdown_base_fare, which binds no variables and whose views no code looks up. */
public class CheckoutTaxBreakdownBaseFareBinding extends app.databinding.LayoutRootBinding {
    public CheckoutTaxBreakdownBaseFareBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout checkout_cost_per_pax_item, which binds no variables and whose views no code looks up. */
public class CheckoutCostPerPaxItemBinding extends app.databinding.LayoutRootBinding {
    public CheckoutCostPerPaxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

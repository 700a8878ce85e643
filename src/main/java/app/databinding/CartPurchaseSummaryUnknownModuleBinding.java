package app.databinding;

/** Binding of layout cart_purchase_summary_unknown_module, which binds no variables and whose views no code looks up. */
public class CartPurchaseSummaryUnknownModuleBinding extends app.databinding.LayoutRootBinding {
    public CartPurchaseSummaryUnknownModuleBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout cart_purchase_summary_skymiles, which binds no variables and whose views no code looks up. */
public class CartPurchaseSummarySkymilesBinding extends app.databinding.LayoutRootBinding {
    public CartPurchaseSummarySkymilesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

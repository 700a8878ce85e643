package app.databinding;

/** Binding of layout upsell_purchase_summary_header, which binds no variables and whose views no code looks up. */
public class UpsellPurchaseSummaryHeaderBinding extends app.databinding.LayoutRootBinding {
    public UpsellPurchaseSummaryHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

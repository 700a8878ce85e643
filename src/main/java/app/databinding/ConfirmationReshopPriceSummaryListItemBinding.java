package app.databinding;

/** Binding of layout confirmation_reshop_price_summary_list_item, which binds no variables and whose views no code looks up. */
public class ConfirmationReshopPriceSummaryListItemBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationReshopPriceSummaryListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

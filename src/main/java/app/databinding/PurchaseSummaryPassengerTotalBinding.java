package app.databinding;

/** Binding of layout purchase_summary_passenger_total, which binds no variables and whose views no code looks up. */
public class PurchaseSummaryPassengerTotalBinding extends app.databinding.LayoutRootBinding {
    public PurchaseSummaryPassengerTotalBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout flight_receipt_details, which binds no variables and whose views no code looks up. */
public class FlightReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public FlightReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

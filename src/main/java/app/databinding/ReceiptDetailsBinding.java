package app.databinding;

/**
 * Binding of layouts receipt_details (BaseFlightReceiptDetailsActivity) and flight_receipt_details
 * (BaseFlightReceiptDetailsFragment): both screens look their views up from its root.
 */
public class ReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public ReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

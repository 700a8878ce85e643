package app.databinding;

/** Binding of layout flight_receipt_list, which binds no variables and whose views no code looks up. */
public class FlightReceiptListBinding extends app.databinding.LayoutRootBinding {
    public FlightReceiptListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

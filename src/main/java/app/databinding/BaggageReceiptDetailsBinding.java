package app.databinding;

/** Binding of layout baggage_receipt_details, which binds no variables and whose views no code looks up. */
public class BaggageReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public BaggageReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

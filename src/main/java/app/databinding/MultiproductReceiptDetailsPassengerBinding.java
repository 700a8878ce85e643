package app.databinding;

/** Binding of layout multiproduct_receipt_details_passenger, which binds no variables and whose views no code looks up. */
public class MultiproductReceiptDetailsPassengerBinding extends app.databinding.LayoutRootBinding {
    public MultiproductReceiptDetailsPassengerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout car_receipt_details, which binds no variables and whose views no code looks up. */
public class CarReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public CarReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

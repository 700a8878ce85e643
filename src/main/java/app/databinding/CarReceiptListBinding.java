package app.databinding;

/** Binding of layout car_receipt_list, which binds no variables and whose views no code looks up. */
public class CarReceiptListBinding extends app.databinding.LayoutRootBinding {
    public CarReceiptListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

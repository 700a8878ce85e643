package app.databinding;

/** Binding of layout generic_receipt_details, which binds no variables and whose views no code looks up. */
public class GenericReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public GenericReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

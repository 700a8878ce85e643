package app.databinding;

/** Binding of layout line_item_main (MultiCouponsReceiptDetailsFragment), which binds no variables: the fragment looks its views up from the root. */
public class MultiCouponsReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public MultiCouponsReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

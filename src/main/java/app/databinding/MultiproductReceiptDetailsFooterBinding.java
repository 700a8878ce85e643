package app.databinding;

/** Binding of layout multiproduct_receipt_details_footer, which binds no variables and whose views no code looks up. */
public class MultiproductReceiptDetailsFooterBinding extends app.databinding.LayoutRootBinding {
    public MultiproductReceiptDetailsFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

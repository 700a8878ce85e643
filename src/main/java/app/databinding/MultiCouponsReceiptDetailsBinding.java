package app.databinding;

/** Binding of layout multi_coupons_receipt_details, which binds no variables and whose views no code looks up. */
public class MultiCouponsReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public MultiCouponsReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

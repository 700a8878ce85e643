package app.databinding;

/** Binding of layout wifi_receipt_details, which binds no variables and whose views no code looks up. */
public class WifiReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public WifiReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout efirst_purchase_confirmation, which binds no variables and whose views no code looks up. */
public class PurchaseDetailsBinding3 extends app.databinding.LayoutRootBinding {
    public PurchaseDetailsBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

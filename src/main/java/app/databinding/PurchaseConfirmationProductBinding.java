package app.databinding;

/** Binding of layout purchase_confirmation_product, which binds no variables and whose views no code looks up. */
public class PurchaseConfirmationProductBinding extends app.databinding.LayoutRootBinding {
    public PurchaseConfirmationProductBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

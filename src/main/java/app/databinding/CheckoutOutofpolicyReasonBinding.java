package app.databinding;

/** Binding of layout checkout_outofpolicy_reason, which binds no variables and whose views no code looks up. */
public class CheckoutOutofpolicyReasonBinding extends app.databinding.LayoutRootBinding {
    public CheckoutOutofpolicyReasonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout checkout_companion_certs_section, which binds no variables and whose views no code looks up. */
public class CheckoutCompanionCertsSectionBinding extends app.databinding.LayoutRootBinding {
    public CheckoutCompanionCertsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

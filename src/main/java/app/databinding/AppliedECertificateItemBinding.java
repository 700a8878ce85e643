package app.databinding;

/** Binding of layout applied_ecertificate_item, which binds no variables and whose views no code looks up. */
public class AppliedECertificateItemBinding extends app.databinding.LayoutRootBinding {
    public AppliedECertificateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

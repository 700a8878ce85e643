package app.databinding;

/** Binding of layout checkout_irn_section, which binds no variables and whose views no code looks up. */
public class CheckoutIrnSectionBinding extends app.databinding.LayoutRootBinding {
    public CheckoutIrnSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

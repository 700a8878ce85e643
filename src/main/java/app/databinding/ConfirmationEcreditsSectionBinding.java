package app.databinding;

/** Binding of layout confirmation_ecredits_section, which binds no variables and whose views no code looks up. */
public class ConfirmationEcreditsSectionBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationEcreditsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

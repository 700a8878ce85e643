package app.databinding;

/** Binding of layout form_link, which binds no variables and whose views no code looks up. */
public class FormLinkBinding extends app.databinding.LayoutRootBinding {
    public FormLinkBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

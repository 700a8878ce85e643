package bindings;

/** Binding of layout form_checkbox, which binds no variables and whose views no code looks up. */
public class FormCheckboxBinding extends app.databinding.LayoutRootBinding {
    public FormCheckboxBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

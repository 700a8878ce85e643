package app.databinding;

/** Binding of layout form_password_input, which binds no variables and whose views no code looks up. */
public class FormPasswordInputBinding extends app.databinding.LayoutRootBinding {
    public FormPasswordInputBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package bindings;

/** Binding of layout form_navigation, which binds no variables and whose views no code looks up. */
public class FormNavigationBinding extends app.databinding.LayoutRootBinding {
    public FormNavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

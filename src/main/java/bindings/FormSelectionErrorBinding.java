package bindings;

/** Binding of layout form_selection_error, which binds no variables and whose views no code looks up. */
public class FormSelectionErrorBinding extends app.databinding.LayoutRootBinding {
    public FormSelectionErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package bindings;

/** Binding of layout form_single_selection_child, which binds no variables and whose views no code looks up. */
public class FormSingleSelectionChildBinding extends app.databinding.LayoutRootBinding {
    public FormSingleSelectionChildBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

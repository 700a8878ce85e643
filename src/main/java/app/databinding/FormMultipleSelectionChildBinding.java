package app.databinding;

/** Binding of layout form_multiple_selection_child, which binds no variables and whose views no code looks up. */
public class FormMultipleSelectionChildBinding extends app.databinding.LayoutRootBinding {
    public FormMultipleSelectionChildBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

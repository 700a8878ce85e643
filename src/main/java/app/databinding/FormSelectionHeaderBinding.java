package app.databinding;

/** Binding of layout form_selection_header, which binds no variables and whose views no code looks up. */
public class FormSelectionHeaderBinding extends app.databinding.LayoutRootBinding {
    public FormSelectionHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

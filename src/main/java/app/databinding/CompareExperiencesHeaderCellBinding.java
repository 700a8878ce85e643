package app.databinding;

/** Binding of layout compare_experiences_header_cell, which binds no variables and whose views no code looks up. */
public class CompareExperiencesHeaderCellBinding extends app.databinding.LayoutRootBinding {
    public CompareExperiencesHeaderCellBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

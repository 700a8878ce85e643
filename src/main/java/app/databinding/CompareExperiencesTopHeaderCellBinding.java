package app.databinding;

/** Binding of layout compare_experiences_top_header_cell, which binds no variables and whose views no code looks up. */
public class CompareExperiencesTopHeaderCellBinding extends app.databinding.LayoutRootBinding {
    public CompareExperiencesTopHeaderCellBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

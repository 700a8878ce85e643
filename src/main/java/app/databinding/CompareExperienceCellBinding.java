package app.databinding;

/** Binding of layout compare_experience_cell, which binds no variables and whose views no code looks up. */
public class CompareExperienceCellBinding extends app.databinding.LayoutRootBinding {
    public CompareExperienceCellBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

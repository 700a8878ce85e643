package app.databinding;

/** Binding of layout compare_experiences_chicklet, which binds no variables and whose views no code looks up. */
public class CompareExperiencesChickletBinding extends app.databinding.LayoutRootBinding {
    public CompareExperiencesChickletBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

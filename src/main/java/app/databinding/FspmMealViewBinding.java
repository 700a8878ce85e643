package app.databinding;

/** Binding of layout fspm_meal_view, which binds no variables and whose views no code looks up. */
public class FspmMealViewBinding extends app.databinding.LayoutRootBinding {
    public FspmMealViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

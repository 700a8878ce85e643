package app.databinding;

/** Binding of layout companion_search, which binds no variables and whose views no code looks up. */
public class CompanionSearchBinding extends app.databinding.LayoutRootBinding {
    public CompanionSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

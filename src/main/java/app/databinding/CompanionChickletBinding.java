package app.databinding;

/** Binding of layout companion_chicklet, which binds no variables and whose views no code looks up. */
public class CompanionChickletBinding extends app.databinding.LayoutRootBinding {
    public CompanionChickletBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

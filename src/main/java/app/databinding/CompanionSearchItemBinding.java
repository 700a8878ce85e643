package app.databinding;

/** Binding of layout companion_search_item, which binds no variables and whose views no code looks up. */
public class CompanionSearchItemBinding extends app.databinding.LayoutRootBinding {
    public CompanionSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout minimal_ebp_list_item, which binds no variables and whose views no code looks up. */
public class MinimalEbpListItemBinding extends app.databinding.LayoutRootBinding {
    public MinimalEbpListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout minimal_ebp_list, which binds no variables and whose views no code looks up. */
public class MinimalEbpListBinding extends app.databinding.LayoutRootBinding {
    public MinimalEbpListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout minimal_ebp_layout, which binds no variables and whose views no code looks up. */
public class MinimalEbpLayoutBinding extends app.databinding.LayoutRootBinding {
    public MinimalEbpLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package bindings;

/** Binding of layout fragment_container, which binds no variables and whose views no code looks up. */
public class FragmentContainerBinding extends app.databinding.LayoutRootBinding {
    public FragmentContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

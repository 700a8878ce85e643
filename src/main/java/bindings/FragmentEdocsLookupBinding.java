package bindings;

/** Binding of layout fragment_dralavik_lookup, which binds no variables and whose views no code looks up. */
public class FragmentEdocsLookupBinding extends app.databinding.LayoutRootBinding {
    public FragmentEdocsLookupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

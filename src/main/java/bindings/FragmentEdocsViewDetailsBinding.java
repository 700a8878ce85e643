package bindings;

/** Binding of layout fragment_dralavik_view_details, which binds no variables and whose views no code looks up. */
public class FragmentEdocsViewDetailsBinding extends app.databinding.LayoutRootBinding {
    public FragmentEdocsViewDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

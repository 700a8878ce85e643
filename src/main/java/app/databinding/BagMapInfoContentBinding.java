package app.databinding;

/** Binding of layout bag_map_info_content, which binds no variables and whose views no code looks up. */
public class BagMapInfoContentBinding extends app.databinding.LayoutRootBinding {
    public BagMapInfoContentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

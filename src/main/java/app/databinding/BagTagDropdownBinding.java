package app.databinding;

/** Binding of layout bag_tag_dropdown, which binds no variables and whose views no code looks up. */
public class BagTagDropdownBinding extends app.databinding.LayoutRootBinding {
    public BagTagDropdownBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

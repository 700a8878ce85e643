package app.databinding;

/** Binding of layout bag_disclaimer, which binds no variables and whose views no code looks up. */
public class BagDisclaimerBinding extends app.databinding.LayoutRootBinding {
    public BagDisclaimerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

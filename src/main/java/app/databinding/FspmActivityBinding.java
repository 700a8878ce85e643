package app.databinding;

/** Binding of layout fspm_activity, which binds no variables and whose views no code looks up. */
public class FspmActivityBinding extends app.databinding.LayoutRootBinding {
    public FspmActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

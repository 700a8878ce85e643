package app.databinding;

/** Binding of layout fspm_actionbar_view, which binds no variables and whose views no code looks up. */
public class FspmActionbarViewBinding extends app.databinding.LayoutRootBinding {
    public FspmActionbarViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

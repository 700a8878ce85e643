package app.databinding;

/** Binding of layout join_skymiles_banner, which binds no variables and whose views no code looks up. */
public class JoinSkymilesBannerBinding extends app.databinding.LayoutRootBinding {
    public JoinSkymilesBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

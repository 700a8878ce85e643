package app.databinding;

/** Binding of layout fspm_price_info, which binds no variables and whose views no code looks up. */
public class FspmPriceInfoBinding extends app.databinding.LayoutRootBinding {
    public FspmPriceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

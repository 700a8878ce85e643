package app.databinding;

/** Binding of layout brand_info, which binds no variables and whose views no code looks up. */
public class BrandInfoBinding2 extends app.databinding.LayoutRootBinding {
    public BrandInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

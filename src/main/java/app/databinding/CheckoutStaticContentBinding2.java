package app.databinding;

/** Binding of layout checkout_static_content, which binds no variables and whose views no code looks up. */
public class CheckoutStaticContentBinding2 extends app.databinding.LayoutRootBinding {
    public CheckoutStaticContentBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

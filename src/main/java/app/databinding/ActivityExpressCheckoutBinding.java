package app.databinding;

/** Binding of layout activity_express_checkout, which binds no variables and whose views no code looks up. */
public class ActivityExpressCheckoutBinding extends app.databinding.LayoutRootBinding {
    public ActivityExpressCheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout express_checkout_card_item, which binds no variables and whose views no code looks up. */
public class ExpressCheckoutCardItemBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout checkout_card_item, which binds no variables and whose views no code looks up. */
public class CheckoutCardItemBinding extends app.databinding.LayoutRootBinding {
    public CheckoutCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

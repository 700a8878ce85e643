package app.databinding;

/** Binding of layout checkout_gift_cards_section, which binds no variables and whose views no code looks up. */
public class CheckoutGiftCardsSectionBinding extends app.databinding.LayoutRootBinding {
    public CheckoutGiftCardsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

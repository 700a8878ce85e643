package app.databinding;

/** Binding of layout applied_gift_card_item, which binds no variables and whose views no code looks up. */
public class AppliedGiftCardItemBinding extends app.databinding.LayoutRootBinding {
    public AppliedGiftCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

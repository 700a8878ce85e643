package app.databinding;

/** Binding of layout view_dralavik_item_gift_card, which binds no variables and whose views no code looks up. */
public class ViewDralavikItemGiftCardBinding extends app.databinding.LayoutRootBinding {
    public ViewDralavikItemGiftCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

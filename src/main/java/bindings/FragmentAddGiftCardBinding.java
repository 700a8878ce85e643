package bindings;

/** Binding of layout fragment_add_gift_card, which binds no variables and whose views no code looks up. */
public class FragmentAddGiftCardBinding extends app.databinding.LayoutRootBinding {
    public FragmentAddGiftCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

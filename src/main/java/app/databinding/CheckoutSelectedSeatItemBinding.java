package app.databinding;

/** Binding of layout checkout_selected_seat_item, which binds no variables and whose views no code looks up. */
public class CheckoutSelectedSeatItemBinding extends app.databinding.LayoutRootBinding {
    public CheckoutSelectedSeatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

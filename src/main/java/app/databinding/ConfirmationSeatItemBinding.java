package app.databinding;

/** Binding of layout confirmation_seat_item, which binds no variables and whose views no code looks up. */
public class ConfirmationSeatItemBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationSeatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout confirmation_seats_view, which binds no variables and whose views no code looks up. */
public class ConfirmationSeatsViewBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationSeatsViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout confirmation_baggage_fees_item, which binds no variables and whose views no code looks up. */
public class ConfirmationBaggageFeesItemBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationBaggageFeesItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

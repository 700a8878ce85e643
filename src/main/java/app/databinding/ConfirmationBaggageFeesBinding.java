package app.databinding;

/** Binding of layout confirmation_baggage_fees, which binds no variables and whose views no code looks up. */
public class ConfirmationBaggageFeesBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationBaggageFeesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

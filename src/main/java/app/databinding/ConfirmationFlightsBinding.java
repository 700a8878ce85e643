package app.databinding;

/** Binding of layout confirmation_flights, which binds no variables and whose views no code looks up. */
public class ConfirmationFlightsBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationFlightsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

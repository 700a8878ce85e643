package app.databinding;

/** Binding of layout activity_flight_change_checkout, which binds no variables and whose views no code looks up. */
public class ActivityFlightChangeCheckoutBinding extends app.databinding.LayoutRootBinding {
    public ActivityFlightChangeCheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

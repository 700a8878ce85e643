package app.databinding;

/** Binding of layout flight_change_flight_details, which binds no variables and whose views no code looks up. */
public class FlightChangeFlightDetailsBinding extends app.databinding.LayoutRootBinding {
    public FlightChangeFlightDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout itinerary_right_flight_details, which binds no variables and whose views no code looks up. */
public class ItineraryRightFlightDetailsBinding extends app.databinding.LayoutRootBinding {
    public ItineraryRightFlightDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout flight_booking_origin_destination_date, which binds no variables and whose views no code looks up. */
public class FlightBookingOriginDestinationDateBinding extends app.databinding.LayoutRootBinding {
    public FlightBookingOriginDestinationDateBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

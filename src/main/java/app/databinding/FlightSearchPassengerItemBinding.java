package app.databinding;

/** Binding of layout flight_search_passenger_item, which binds no variables and whose views no code looks up. */
public class FlightSearchPassengerItemBinding extends app.databinding.LayoutRootBinding {
    public FlightSearchPassengerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

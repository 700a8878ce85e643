package app.databinding;

/** Binding of layout flight_details_layover_item, which binds no variables and whose views no code looks up. */
public class FlightDetailsLayoverItemBinding extends app.databinding.LayoutRootBinding {
    public FlightDetailsLayoverItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

/** Binding of layout traveling_with_us_aircraft_list, which binds no variables and whose views no code looks up. */
public class TravelingWithUsAircraftListBinding extends app.databinding.LayoutRootBinding {
    public TravelingWithUsAircraftListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

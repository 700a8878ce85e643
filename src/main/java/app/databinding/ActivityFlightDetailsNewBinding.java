package app.databinding;

/** Binding of layout activity_flight_details_new, which binds no variables and whose views no code looks up. */
public class ActivityFlightDetailsNewBinding extends app.databinding.LayoutRootBinding {
    public ActivityFlightDetailsNewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

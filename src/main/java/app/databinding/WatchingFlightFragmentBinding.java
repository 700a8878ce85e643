package app.databinding;

/** Binding of layout watching_flight_fragment, which binds no variables; WatchingFragment looks up its views. */
public class WatchingFlightFragmentBinding extends app.databinding.WatchingFlightBinding {
    public WatchingFlightFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

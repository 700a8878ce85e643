package app.databinding;

/** Binding of layout watching_flight_fragment, which binds no variables and whose views no code looks up. */
public class WatchingFlightFragmentBinding extends app.databinding.LayoutRootBinding {
    public WatchingFlightFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}

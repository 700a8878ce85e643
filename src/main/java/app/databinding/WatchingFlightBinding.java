package app.databinding;

/**
 * Binding of layout watching_flight_fragment, which WatchingFragment inflates; it binds nothing
 * (WatchingFlightFragmentBinding).
 */
public abstract class WatchingFlightBinding extends app.databinding.LayoutRootBinding {
    protected WatchingFlightBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root) {
        super(_bindingComponent, _root);
    }
}

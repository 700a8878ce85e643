package app.databinding;

/**
 * Binding of layout ?, with the members that
 * WatchingFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class WatchingFlightBinding extends androidx.databinding.ViewDataBinding {
    protected WatchingFlightBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

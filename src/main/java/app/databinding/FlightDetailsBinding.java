package app.databinding;

/** Binding of an included layout: the members that LocationUtils use. */
public abstract class FlightDetailsBinding extends androidx.databinding.ViewDataBinding {
    protected FlightDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

package app.databinding;

/** Binding of an included layout: the members that PassengerSaveCompanionInfoBinding use. */
public abstract class SecureFlightPassengerDataBinding extends androidx.databinding.ViewDataBinding {
    protected SecureFlightPassengerDataBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

package app.databinding;

/** Binding of layout secure_flight_passenger_data, included by PassengerSaveCompanionInfoBinding; the mapper builds it as PassengerSecureFlightBinding. */
public abstract class SecureFlightPassengerDataBinding extends androidx.databinding.ViewDataBinding {
    protected SecureFlightPassengerDataBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

package app.databinding;

/** Binding of layout infant_seat_info, included by PassengerSaveCompanionInfoBinding; the mapper builds it as InfantSeatedBinding. */
public abstract class InfantSeatInfoBinding extends androidx.databinding.ViewDataBinding {
    protected InfantSeatInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

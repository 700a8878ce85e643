package app.databinding;

/** Binding of layout passenger_initials_info, included by PassengerSaveCompanionInfoBinding; the mapper builds it as PassengerInfoFormBinding. */
public abstract class PassengerInitialsInfoBinding extends androidx.databinding.ViewDataBinding {
    protected PassengerInitialsInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

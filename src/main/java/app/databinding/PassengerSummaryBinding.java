package app.databinding;

/**
 * Binding of layout ?, with the members that
 * PassengerRenderer use.
 * No binding class of this tree implements it yet.
 */
public abstract class PassengerSummaryBinding extends androidx.databinding.ViewDataBinding {
    protected PassengerSummaryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPassengerModel(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.upsell.models.PassengerModel passengerModel);
}

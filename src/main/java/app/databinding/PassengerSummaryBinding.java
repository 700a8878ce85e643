package app.databinding;

/**
 * Binding of layout passenger_summary: one passenger of the upsell purchase summary, with the
 * views PassengerRenderer switches between money and miles.
 */
public abstract class PassengerSummaryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View fareToggle;
    @androidx.annotation.NonNull
    public final android.view.View milesToggle;
    @androidx.annotation.NonNull
    public final android.view.View fareDetails;
    @androidx.annotation.NonNull
    public final android.view.View milesDetails;
    @androidx.annotation.NonNull
    public final android.view.View fareTotal;
    @androidx.annotation.NonNull
    public final android.view.View milesTotal;

    protected PassengerSummaryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
            android.view.View fareToggle, android.view.View milesToggle, android.view.View fareDetails,
            android.view.View milesDetails, android.view.View fareTotal, android.view.View milesTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fareToggle = fareToggle;
        this.milesToggle = milesToggle;
        this.fareDetails = fareDetails;
        this.milesDetails = milesDetails;
        this.fareTotal = fareTotal;
        this.milesTotal = milesTotal;
    }

    public abstract void setPassengerModel(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.upsell.models.PassengerModel passengerModel);
}

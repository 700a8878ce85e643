package app.databinding;

/**
 * Views and variables of layout personal_business_toggle, which FlightBookingToggleBinding binds.
 */
public abstract class FlightBookingToggleBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.RadioButton businessToggle;

    @androidx.annotation.NonNull
    public final android.widget.RadioButton personalToggle;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel mFlightBookingViewModel;

    protected FlightBookingToggleBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.RadioButton businessToggle, android.widget.RadioButton personalToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessToggle = businessToggle;
        this.personalToggle = personalToggle;
    }

    public abstract void setFlightBookingViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel flightBookingViewModel);
}

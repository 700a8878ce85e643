package app.databinding;

/**
 * Views and variables of layout pcr_passenger_info, which PassengerSeatBinding binds.
 */
public abstract class PassengerSeatBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionView;

    @androidx.annotation.NonNull
    public final android.widget.TextView seatNumberView;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel passenger;

    @androidx.databinding.Bindable
    protected handlers.PassengerClickHandler clickHandler;

    protected PassengerSeatBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView descriptionView, android.widget.TextView seatNumberView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.seatNumberView = seatNumberView;
    }

    public abstract void setPassenger(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel passenger);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel getPassenger() {
        return passenger;
    }

    public abstract void setClickHandler(@androidx.annotation.Nullable handlers.PassengerClickHandler clickHandler);
}

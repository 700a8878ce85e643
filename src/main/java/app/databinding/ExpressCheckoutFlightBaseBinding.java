package app.databinding;

/**
 * Views and variables of layout redesign_express_checkout_card_item, which ExpressCheckoutFlightBinding binds.
 */
public abstract class ExpressCheckoutFlightBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView arriveTimeView;

    @androidx.annotation.NonNull
    public final android.widget.TextView cabinNameView;

    @androidx.annotation.NonNull
    public final android.widget.TextView departDateView;

    @androidx.annotation.NonNull
    public final android.widget.TextView departureTimeView;

    @androidx.annotation.NonNull
    public final android.widget.TextView destinationView;

    @androidx.annotation.NonNull
    public final android.widget.TextView labelView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout brandColorView;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightNumberView;

    @androidx.annotation.NonNull
    public final android.widget.TextView originView;

    @androidx.annotation.NonNull
    public final android.widget.TextView stopsView;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoverView;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel mViewModel;

    protected ExpressCheckoutFlightBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView arriveTimeView, android.widget.TextView cabinNameView, android.widget.TextView departDateView, android.widget.TextView departureTimeView, android.widget.TextView destinationView, android.widget.TextView labelView, androidx.constraintlayout.widget.ConstraintLayout brandColorView, android.widget.TextView flightNumberView, android.widget.TextView originView, android.widget.TextView stopsView, android.widget.TextView layoverView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arriveTimeView = arriveTimeView;
        this.cabinNameView = cabinNameView;
        this.departDateView = departDateView;
        this.departureTimeView = departureTimeView;
        this.destinationView = destinationView;
        this.labelView = labelView;
        this.brandColorView = brandColorView;
        this.flightNumberView = flightNumberView;
        this.originView = originView;
        this.stopsView = stopsView;
        this.layoverView = layoverView;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel getViewModel() {
        return mViewModel;
    }
}

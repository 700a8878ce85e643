package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which RedesignExpressCheckoutCardItemBindingImpl binds.
 */
public abstract class RedesignExpressCheckoutCardItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView arrivalTime;

    @androidx.annotation.NonNull
    public final android.widget.TextView cabinName;

    @androidx.annotation.NonNull
    public final android.widget.TextView departDate;

    @androidx.annotation.NonNull
    public final android.widget.TextView departTime;

    @androidx.annotation.NonNull
    public final android.widget.TextView destinationName;

    @androidx.annotation.NonNull
    public final android.widget.TextView direction;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout flightInfoCardContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightNumber;

    @androidx.annotation.NonNull
    public final android.widget.TextView originName;

    @androidx.annotation.NonNull
    public final android.widget.TextView stops;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvLayover;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel mExpressCheckoutFlightViewModel;

    protected RedesignExpressCheckoutCardItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView arrivalTime, android.widget.TextView cabinName, android.widget.TextView departDate, android.widget.TextView departTime, android.widget.TextView destinationName, android.widget.TextView direction, androidx.constraintlayout.widget.ConstraintLayout flightInfoCardContainer, android.widget.TextView flightNumber, android.widget.TextView originName, android.widget.TextView stops, android.widget.TextView tvLayover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrivalTime = arrivalTime;
        this.cabinName = cabinName;
        this.departDate = departDate;
        this.departTime = departTime;
        this.destinationName = destinationName;
        this.direction = direction;
        this.flightInfoCardContainer = flightInfoCardContainer;
        this.flightNumber = flightNumber;
        this.originName = originName;
        this.stops = stops;
        this.tvLayover = tvLayover;
    }

    public abstract void setExpressCheckoutFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel expressCheckoutFlightViewModel);
}

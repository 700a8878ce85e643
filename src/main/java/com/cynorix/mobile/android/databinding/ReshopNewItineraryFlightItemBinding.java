package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout reshop_new_itinerary_flight_item, which ReshopNewItineraryFlightItemBindingImpl binds.
 */
public abstract class ReshopNewItineraryFlightItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView reshopNewItineraryArrowFlightRight;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItineraryDestination;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItineraryFlight;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryFlightBody;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItineraryFlightCabinName;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryFlightHead;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItineraryFlightOperatingCarrier;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItineraryFlightPrice;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItineraryOrigin;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerFlightItemViewModel mReshopNewItineraryFlightItemViewModel;

    protected ReshopNewItineraryFlightItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView reshopNewItineraryArrowFlightRight, android.widget.TextView reshopNewItineraryDestination, android.widget.TextView reshopNewItineraryFlight, androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryFlightBody, android.widget.TextView reshopNewItineraryFlightCabinName, androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryFlightHead, android.widget.TextView reshopNewItineraryFlightOperatingCarrier, android.widget.TextView reshopNewItineraryFlightPrice, android.widget.TextView reshopNewItineraryOrigin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reshopNewItineraryArrowFlightRight = reshopNewItineraryArrowFlightRight;
        this.reshopNewItineraryDestination = reshopNewItineraryDestination;
        this.reshopNewItineraryFlight = reshopNewItineraryFlight;
        this.reshopNewItineraryFlightBody = reshopNewItineraryFlightBody;
        this.reshopNewItineraryFlightCabinName = reshopNewItineraryFlightCabinName;
        this.reshopNewItineraryFlightHead = reshopNewItineraryFlightHead;
        this.reshopNewItineraryFlightOperatingCarrier = reshopNewItineraryFlightOperatingCarrier;
        this.reshopNewItineraryFlightPrice = reshopNewItineraryFlightPrice;
        this.reshopNewItineraryOrigin = reshopNewItineraryOrigin;
    }

    public abstract void setReshopNewItineraryFlightItemViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerFlightItemViewModel reshopNewItineraryFlightItemViewModel);
}

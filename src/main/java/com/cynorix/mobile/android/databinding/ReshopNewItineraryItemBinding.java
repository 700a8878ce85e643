package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout reshop_new_itinerary_item, which ReshopNewItineraryItemBindingImpl binds.
 */
public abstract class ReshopNewItineraryItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryArrowContainer;

    @androidx.annotation.NonNull
    public final android.widget.ImageView reshopNewItineraryArrowPassengerDown;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryBody;

    @androidx.annotation.NonNull
    public final android.view.View reshopNewItineraryEndDivider;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryHeader;

    @androidx.annotation.NonNull
    public final android.view.View reshopNewItineraryHeaderDivider;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryHeaderName;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItineraryPassengerName;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItinerarySeat;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopNewItinerarySeatContainer;

    @androidx.annotation.NonNull
    public final android.view.View reshopNewItinerarySeatDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItinerarySelectChange;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItinerarySkymiles;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView reshopNewTineraryFlightList;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout reshopNewTineraryFlightListContainer;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerItemViewModel mReshopNewItineraryPassengerItemViewModel;

    protected ReshopNewItineraryItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryArrowContainer, android.widget.ImageView reshopNewItineraryArrowPassengerDown, androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryBody, android.view.View reshopNewItineraryEndDivider, androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryHeader, android.view.View reshopNewItineraryHeaderDivider, androidx.constraintlayout.widget.ConstraintLayout reshopNewItineraryHeaderName, android.widget.TextView reshopNewItineraryPassengerName, android.widget.TextView reshopNewItinerarySeat, androidx.constraintlayout.widget.ConstraintLayout reshopNewItinerarySeatContainer, android.view.View reshopNewItinerarySeatDivider, android.widget.TextView reshopNewItinerarySelectChange, android.widget.TextView reshopNewItinerarySkymiles, androidx.recyclerview.widget.RecyclerView reshopNewTineraryFlightList, android.widget.RelativeLayout reshopNewTineraryFlightListContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reshopNewItineraryArrowContainer = reshopNewItineraryArrowContainer;
        this.reshopNewItineraryArrowPassengerDown = reshopNewItineraryArrowPassengerDown;
        this.reshopNewItineraryBody = reshopNewItineraryBody;
        this.reshopNewItineraryEndDivider = reshopNewItineraryEndDivider;
        this.reshopNewItineraryHeader = reshopNewItineraryHeader;
        this.reshopNewItineraryHeaderDivider = reshopNewItineraryHeaderDivider;
        this.reshopNewItineraryHeaderName = reshopNewItineraryHeaderName;
        this.reshopNewItineraryPassengerName = reshopNewItineraryPassengerName;
        this.reshopNewItinerarySeat = reshopNewItinerarySeat;
        this.reshopNewItinerarySeatContainer = reshopNewItinerarySeatContainer;
        this.reshopNewItinerarySeatDivider = reshopNewItinerarySeatDivider;
        this.reshopNewItinerarySelectChange = reshopNewItinerarySelectChange;
        this.reshopNewItinerarySkymiles = reshopNewItinerarySkymiles;
        this.reshopNewTineraryFlightList = reshopNewTineraryFlightList;
        this.reshopNewTineraryFlightListContainer = reshopNewTineraryFlightListContainer;
    }

    public abstract void setReshopNewItineraryPassengerItemViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerItemViewModel reshopNewItineraryPassengerItemViewModel);
}

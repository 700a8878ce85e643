package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout fragment_flight_details, which FragmentFlightDetailsBindingImpl binds.
 */
public abstract class FragmentFlightDetailsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView cabinRestrictionsNote;

    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView flightDetailsScrollContainer;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView flightLegsRecyclerView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout priceSummaryLayout;

    @androidx.annotation.NonNull
    public final android.widget.Button selectFlightButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxesLink;

    @androidx.annotation.NonNull
    public final android.view.View taxesLinkSeparator;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalPrice;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout totalPriceContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalPriceForMiles;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalPriceHeader;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalPriceLabel;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout totalPriceLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler mFlightDetailsHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel mCabinFareFlightViewModel;

    protected FragmentFlightDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView cabinRestrictionsNote, androidx.core.widget.NestedScrollView flightDetailsScrollContainer, androidx.recyclerview.widget.RecyclerView flightLegsRecyclerView, androidx.constraintlayout.widget.ConstraintLayout priceSummaryLayout, android.widget.Button selectFlightButton, android.widget.TextView taxesLink, android.view.View taxesLinkSeparator, android.widget.TextView totalPrice, androidx.constraintlayout.widget.ConstraintLayout totalPriceContainer, android.widget.TextView totalPriceForMiles, android.widget.TextView totalPriceHeader, android.widget.TextView totalPriceLabel, androidx.constraintlayout.widget.ConstraintLayout totalPriceLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cabinRestrictionsNote = cabinRestrictionsNote;
        this.flightDetailsScrollContainer = flightDetailsScrollContainer;
        this.flightLegsRecyclerView = flightLegsRecyclerView;
        this.priceSummaryLayout = priceSummaryLayout;
        this.selectFlightButton = selectFlightButton;
        this.taxesLink = taxesLink;
        this.taxesLinkSeparator = taxesLinkSeparator;
        this.totalPrice = totalPrice;
        this.totalPriceContainer = totalPriceContainer;
        this.totalPriceForMiles = totalPriceForMiles;
        this.totalPriceHeader = totalPriceHeader;
        this.totalPriceLabel = totalPriceLabel;
        this.totalPriceLayout = totalPriceLayout;
    }

    public abstract void setFlightDetailsHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler flightDetailsHandler);

    public abstract void setCabinFareFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel cabinFareFlightViewModel);
}

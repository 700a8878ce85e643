package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout activity_flight_details, which ActivityFlightDetailsBindingImpl binds.
 */
public abstract class ActivityFlightDetailsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout cabinTabs;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.FlightDetailsItineraryBinding flightDetailsItinerary;

    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager flightDetailsPager;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel mFlightDetailsViewModel;

    protected ActivityFlightDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout cabinTabs, androidx.constraintlayout.widget.ConstraintLayout detailsContainer, com.cynorix.mobile.android.databinding.FlightDetailsItineraryBinding flightDetailsItinerary, androidx.viewpager.widget.ViewPager flightDetailsPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cabinTabs = cabinTabs;
        this.detailsContainer = detailsContainer;
        this.flightDetailsItinerary = flightDetailsItinerary;
        this.flightDetailsPager = flightDetailsPager;
    }

    public abstract void setFlightDetailsViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel flightDetailsViewModel);
}

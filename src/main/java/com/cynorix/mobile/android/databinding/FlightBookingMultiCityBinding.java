package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout flight_booking_multi_city, with the members that
 * TripTypePagerAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class FlightBookingMultiCityBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View bookingMoreFlightsLayout;

    @androidx.annotation.NonNull
    public final android.view.View bookingMultiCityRecycler;

    protected FlightBookingMultiCityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View bookingMoreFlightsLayout, android.view.View bookingMultiCityRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingMoreFlightsLayout = bookingMoreFlightsLayout;
        this.bookingMultiCityRecycler = bookingMultiCityRecycler;
    }

    public abstract void setFlightBookingViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel);
}

package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout flight_booking_multi_city, with the members that
 * TripTypePagerAdapter use.
 */
public class FlightBookingMultiCityBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.view.View bookingMoreFlightsLayout;

    @androidx.annotation.NonNull
    public final android.view.View bookingMultiCityRecycler;

    public FlightBookingMultiCityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, (android.view.View) root.findViewById(app.R.id.booking_more_flights_layout), (android.view.View) root.findViewById(app.R.id.booking_multi_city_recycler));
    }

    protected FlightBookingMultiCityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View bookingMoreFlightsLayout, android.view.View bookingMultiCityRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingMoreFlightsLayout = bookingMoreFlightsLayout;
        this.bookingMultiCityRecycler = bookingMultiCityRecycler;
    }

    public void setFlightBookingViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel flightBookingViewModel) {
    }
}

package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout flight_booking_round_trip_one_way, with the members that
 * TripTypePagerAdapter use.
 */
public class FlightBookingRoundTripOneWayBinding extends app.databinding.LayoutRootBinding {
    public FlightBookingRoundTripOneWayBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected FlightBookingRoundTripOneWayBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setFlightBookingFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingSingleFlightViewModel flightBookingFlightViewModel) {
    }

    public void setFlightBookingViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel flightBookingViewModel) {
    }
}

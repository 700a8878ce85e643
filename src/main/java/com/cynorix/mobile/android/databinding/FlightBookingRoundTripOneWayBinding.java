package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout flight_booking_round_trip_one_way, with the members that
 * TripTypePagerAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class FlightBookingRoundTripOneWayBinding extends androidx.databinding.ViewDataBinding {
    protected FlightBookingRoundTripOneWayBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFlightBookingFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingSingleFlightViewModel flightBookingFlightViewModel);

    public abstract void setFlightBookingViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel);
}

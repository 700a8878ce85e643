package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout activity_flight_booking_flight (one flight's origin, destination and date
 * fields), included in flight_booking_multi_city_flight_item, with the variable
 * MultiCityRecyclerAdapter sets.
 * No binding class of this tree implements it yet.
 */
public abstract class ActivityFlightBookingFlightBinding extends androidx.databinding.ViewDataBinding {
    protected ActivityFlightBookingFlightBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFlightBookingFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseFlightViewModel flightBookingFlightViewModel);
}

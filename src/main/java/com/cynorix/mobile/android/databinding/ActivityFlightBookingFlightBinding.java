package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout activity_flight_booking_flight (one flight's origin, destination and date
 * fields), included in flight_booking_multi_city_flight_item, with the variable
 * MultiCityRecyclerAdapter sets.
 */
public class ActivityFlightBookingFlightBinding extends app.databinding.LayoutRootBinding {
    public ActivityFlightBookingFlightBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ActivityFlightBookingFlightBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setFlightBookingFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseFlightViewModel flightBookingFlightViewModel) {
    }
}

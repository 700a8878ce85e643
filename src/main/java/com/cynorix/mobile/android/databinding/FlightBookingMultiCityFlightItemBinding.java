package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout flight_booking_multi_city_flight_item, with the members that
 * MultiCityRecyclerAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class FlightBookingMultiCityFlightItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.ActivityFlightBookingFlightBinding flightLayout;

    protected FlightBookingMultiCityFlightItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.databinding.ActivityFlightBookingFlightBinding flightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flightLayout = flightLayout;
    }

    public abstract void setFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingMultiFlightViewModel flightViewModel);
}

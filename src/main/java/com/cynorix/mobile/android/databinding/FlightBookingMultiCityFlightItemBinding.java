package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout flight_booking_multi_city_flight_item, with the members that
 * MultiCityRecyclerAdapter use.
 */
public class FlightBookingMultiCityFlightItemBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.ActivityFlightBookingFlightBinding flightLayout;

    public FlightBookingMultiCityFlightItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, new com.cynorix.mobile.android.databinding.ActivityFlightBookingFlightBinding(bindingComponent, root.findViewById(app.R.id.flight_layout)));
    }

    protected FlightBookingMultiCityFlightItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.databinding.ActivityFlightBookingFlightBinding flightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flightLayout = flightLayout;
    }

    public void setFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingMultiFlightViewModel flightViewModel) {
    }
}

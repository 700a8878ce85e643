package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that ActivityFlightDetailsBindingImpl use. */
public class FlightDetailsItineraryBinding extends app.databinding.LayoutRootBinding {
    public FlightDetailsItineraryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected FlightDetailsItineraryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** The itinerary header's data (route, dates, duration), as the flight details screen sets it. */
    @androidx.annotation.Nullable
    protected com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsItineraryHeaderInfoViewModel mViewModel;

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsItineraryHeaderInfoViewModel viewModel) {
        mViewModel = viewModel;
    }
}

package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsItineraryHeaderInfoViewModel;

/**
 * Binding of layout flight_details_itinerary, included by ActivityFlightDetailsBindingImpl: the itinerary header's
 * route (origin and destination codes), departure date and stops.
 */
public class FlightDetailsItineraryBinding extends app.databinding.ObservingLayoutBinding {
    /** The itinerary header's data (route, dates, duration), as the flight details screen sets it. */
    @Nullable
    protected FlightDetailsItineraryHeaderInfoViewModel mViewModel;

    public FlightDetailsItineraryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 1);
    }

    protected FlightDetailsItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@Nullable FlightDetailsItineraryHeaderInfoViewModel viewModel) {
        mViewModel = viewModel;
        observe(0, viewModel);
    }

    @Override
    protected void bindViews() {
        FlightDetailsItineraryHeaderInfoViewModel viewModel = mViewModel;
        if (viewModel != null) {
            TextViewBindingAdapter.setText(getRoot().<TextView>findViewById(R.id.itinerary_route), viewModel.getOriginAirportCode() + " - " + viewModel.getDestAirportCode());
            TextViewBindingAdapter.setText(getRoot().<TextView>findViewById(R.id.itinerary_departure_date), viewModel.getDepartureDate());
            TextViewBindingAdapter.setText(getRoot().<TextView>findViewById(R.id.itinerary_stops), viewModel.getStopsLabel(getRoot().getContext()));
        }
    }
}

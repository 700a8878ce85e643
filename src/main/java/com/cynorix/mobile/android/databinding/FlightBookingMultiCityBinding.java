package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel;

/**
 * Binding of layout flight_booking_multi_city, the multi-city page of the Book form
 * (TripTypePagerAdapter): the list of flights, and the Add flight button (its click is set by the
 * adapter) while the booking view model shows it.
 */
public class FlightBookingMultiCityBinding extends app.databinding.ObservingLayoutBinding {
    @NonNull
    public final Button bookingMoreFlightsLayout;

    @NonNull
    public final RecyclerView bookingMultiCityRecycler;

    @Nullable
    protected FlightBookingBaseViewModel mFlightBookingViewModel;

    public FlightBookingMultiCityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 1, root.findViewById(R.id.booking_more_flights_layout), root.findViewById(R.id.booking_multi_city_recycler));
    }

    protected FlightBookingMultiCityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button bookingMoreFlightsLayout, RecyclerView bookingMultiCityRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingMoreFlightsLayout = bookingMoreFlightsLayout;
        this.bookingMultiCityRecycler = bookingMultiCityRecycler;
    }

    public void setFlightBookingViewModel(@Nullable FlightBookingBaseViewModel flightBookingViewModel) {
        mFlightBookingViewModel = flightBookingViewModel;
        observe(0, flightBookingViewModel);
    }

    @Override
    protected void bindViews() {
        FlightBookingBaseViewModel viewModel = mFlightBookingViewModel;
        if (viewModel != null) {
            bookingMoreFlightsLayout.setVisibility(viewModel.getAddFlightVisibility());
        }
    }
}

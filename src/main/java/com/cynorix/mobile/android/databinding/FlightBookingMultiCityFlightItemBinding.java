package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingMultiFlightViewModel;

/**
 * Binding of layout flight_booking_multi_city_flight_item, one flight of the multi-city page
 * (MultiCityRecyclerAdapter): the included flight fields bind the flight themselves; this binding
 * shows the button that removes the flight's connection while it has one.
 */
public class FlightBookingMultiCityFlightItemBinding extends app.databinding.ObservingLayoutBinding {
    @NonNull
    public final com.cynorix.mobile.android.databinding.ActivityFlightBookingFlightBinding flightLayout;
    @NonNull
    public final Button removeConnectionButton;

    @Nullable
    protected FlightBookingMultiFlightViewModel mFlightViewModel;

    public FlightBookingMultiCityFlightItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 1, new com.cynorix.mobile.android.databinding.ActivityFlightBookingFlightBinding(bindingComponent, root.findViewById(R.id.flight_layout)));
    }

    protected FlightBookingMultiCityFlightItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cynorix.mobile.android.databinding.ActivityFlightBookingFlightBinding flightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flightLayout = flightLayout;
        removeConnectionButton = _root.findViewById(R.id.remove_connection_button);
        removeConnectionButton.setOnClickListener(v -> {
            FlightBookingMultiFlightViewModel viewModel = mFlightViewModel;
            if (viewModel != null) {
                viewModel.removeConnectionCode();
            }
        });
    }

    public void setFlightViewModel(@Nullable FlightBookingMultiFlightViewModel flightViewModel) {
        mFlightViewModel = flightViewModel;
        observe(0, flightViewModel);
    }

    @Override
    protected void bindViews() {
        FlightBookingMultiFlightViewModel viewModel = mFlightViewModel;
        if (viewModel != null) {
            removeConnectionButton.setVisibility(viewModel.getRemoveVisibility());
        }
    }
}

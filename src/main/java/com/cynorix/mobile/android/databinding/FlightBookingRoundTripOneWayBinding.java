package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseFlightViewModel;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingSingleFlightViewModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout flight_booking_round_trip_one_way, the round-trip and one-way pages of the
 * Book form (TripTypePagerAdapter): the flight's origin, destination and dates with their errors
 * and the date hint, from the page's FlightBookingSingleFlightViewModel; tapping a field opens its
 * airport search or the date picker, and the swap button swaps the airports. The booking view
 * model is kept for the page; the form's own views (passengers, fares, Find flights) show its
 * values in flight_booking_base.
 */
public class FlightBookingRoundTripOneWayBinding extends app.databinding.ObservingLayoutBinding {
    @NonNull
    public final TextInputLayout originInputLayout;
    @NonNull
    public final TextView originField;
    @NonNull
    public final Button swapAirportsButton;
    @NonNull
    public final TextInputLayout destinationInputLayout;
    @NonNull
    public final TextView destinationField;
    @NonNull
    public final TextInputLayout dateInputLayout;
    @NonNull
    public final TextView dateField;

    @Nullable
    protected FlightBookingSingleFlightViewModel mFlightBookingFlightViewModel;
    @Nullable
    protected FlightBookingBaseViewModel mFlightBookingViewModel;

    public FlightBookingRoundTripOneWayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 1);
    }

    protected FlightBookingRoundTripOneWayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        originInputLayout = _root.findViewById(R.id.origin_input_layout);
        originField = _root.findViewById(R.id.origin_field);
        swapAirportsButton = _root.findViewById(R.id.swap_airports_button);
        destinationInputLayout = _root.findViewById(R.id.destination_input_layout);
        destinationField = _root.findViewById(R.id.destination_field);
        dateInputLayout = _root.findViewById(R.id.date_input_layout);
        dateField = _root.findViewById(R.id.date_field);
        originField.setOnClickListener(v -> {
            FlightBookingSingleFlightViewModel viewModel = mFlightBookingFlightViewModel;
            if (viewModel != null) {
                viewModel.selectOrigin();
            }
        });
        destinationField.setOnClickListener(v -> {
            FlightBookingSingleFlightViewModel viewModel = mFlightBookingFlightViewModel;
            if (viewModel != null) {
                viewModel.selectDestination();
            }
        });
        swapAirportsButton.setOnClickListener(v -> {
            FlightBookingSingleFlightViewModel viewModel = mFlightBookingFlightViewModel;
            if (viewModel != null) {
                viewModel.swapOriginAndDestination();
            }
        });
        dateField.setOnClickListener(v -> {
            FlightBookingSingleFlightViewModel viewModel = mFlightBookingFlightViewModel;
            if (viewModel != null) {
                viewModel.selectDate();
            }
        });
    }

    public void setFlightBookingFlightViewModel(@Nullable FlightBookingSingleFlightViewModel flightBookingFlightViewModel) {
        mFlightBookingFlightViewModel = flightBookingFlightViewModel;
        observe(0, flightBookingFlightViewModel);
    }

    public void setFlightBookingViewModel(@Nullable FlightBookingBaseViewModel flightBookingViewModel) {
        mFlightBookingViewModel = flightBookingViewModel;
    }

    @Override
    protected void bindViews() {
        FlightBookingSingleFlightViewModel viewModel = mFlightBookingFlightViewModel;
        if (viewModel != null) {
            TextViewBindingAdapter.setText(originField, viewModel.getOriginCode());
            FlightBookingBaseFlightViewModel.setErrorText(originInputLayout, viewModel.getOriginError());
            TextViewBindingAdapter.setText(destinationField, viewModel.getDestinationCode());
            FlightBookingBaseFlightViewModel.setErrorText(destinationInputLayout, viewModel.getDestinationError());
            dateInputLayout.setHint(viewModel.getDateHint());
            TextViewBindingAdapter.setText(dateField, viewModel.getDisplayDate());
            FlightBookingBaseFlightViewModel.setErrorText(dateInputLayout, viewModel.getDateError());
        }
    }
}

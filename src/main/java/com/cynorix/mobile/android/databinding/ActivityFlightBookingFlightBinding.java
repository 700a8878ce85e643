package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseFlightViewModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout activity_flight_booking_flight (one flight's origin, destination and date
 * fields), included in flight_booking_multi_city_flight_item, with the variable
 * MultiCityRecyclerAdapter sets: the flight's number, airports, connection and date with their
 * errors; tapping a field opens its airport search or the date picker.
 */
public class ActivityFlightBookingFlightBinding extends app.databinding.ObservingLayoutBinding {
    @NonNull
    public final TextView flightIndexText;
    @NonNull
    public final TextInputLayout originInputLayout;
    @NonNull
    public final TextView originField;
    @NonNull
    public final TextInputLayout destinationInputLayout;
    @NonNull
    public final TextView destinationField;
    @NonNull
    public final TextView connectionField;
    @NonNull
    public final TextInputLayout dateInputLayout;
    @NonNull
    public final TextView dateField;

    @Nullable
    protected FlightBookingBaseFlightViewModel mFlightBookingFlightViewModel;

    public ActivityFlightBookingFlightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 1);
    }

    protected ActivityFlightBookingFlightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        flightIndexText = _root.findViewById(R.id.flight_index_text);
        originInputLayout = _root.findViewById(R.id.origin_input_layout);
        originField = _root.findViewById(R.id.origin_field);
        destinationInputLayout = _root.findViewById(R.id.destination_input_layout);
        destinationField = _root.findViewById(R.id.destination_field);
        connectionField = _root.findViewById(R.id.connection_field);
        dateInputLayout = _root.findViewById(R.id.date_input_layout);
        dateField = _root.findViewById(R.id.date_field);
        originField.setOnClickListener(v -> {
            FlightBookingBaseFlightViewModel viewModel = mFlightBookingFlightViewModel;
            if (viewModel != null) {
                viewModel.selectOrigin();
            }
        });
        destinationField.setOnClickListener(v -> {
            FlightBookingBaseFlightViewModel viewModel = mFlightBookingFlightViewModel;
            if (viewModel != null) {
                viewModel.selectDestination();
            }
        });
        connectionField.setOnClickListener(v -> {
            FlightBookingBaseFlightViewModel viewModel = mFlightBookingFlightViewModel;
            if (viewModel != null) {
                viewModel.selectConnection();
            }
        });
        dateField.setOnClickListener(v -> {
            FlightBookingBaseFlightViewModel viewModel = mFlightBookingFlightViewModel;
            if (viewModel != null) {
                viewModel.selectDate();
            }
        });
    }

    public void setFlightBookingFlightViewModel(@Nullable FlightBookingBaseFlightViewModel flightBookingFlightViewModel) {
        mFlightBookingFlightViewModel = flightBookingFlightViewModel;
        observe(0, flightBookingFlightViewModel);
    }

    @Override
    protected void bindViews() {
        FlightBookingBaseFlightViewModel viewModel = mFlightBookingFlightViewModel;
        if (viewModel != null) {
            TextViewBindingAdapter.setText(flightIndexText, viewModel.getDisplayIndex());
            TextViewBindingAdapter.setText(originField, viewModel.getOriginCode());
            FlightBookingBaseFlightViewModel.setErrorText(originInputLayout, viewModel.getOriginError());
            TextViewBindingAdapter.setText(destinationField, viewModel.getDestinationCode());
            FlightBookingBaseFlightViewModel.setErrorText(destinationInputLayout, viewModel.getDestinationError());
            TextViewBindingAdapter.setText(connectionField, viewModel.getConnectionDisplay());
            dateInputLayout.setHint(viewModel.getDateHint());
            TextViewBindingAdapter.setText(dateField, viewModel.getDisplayDate());
            FlightBookingBaseFlightViewModel.setErrorText(dateInputLayout, viewModel.getDateError());
        }
    }
}

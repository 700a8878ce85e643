package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFlightViewModel;

/**
 * Binding of layout checkout_flight_cell_view, a flight row of the legacy checkout's trip summary
 * (CheckoutFlightAdapter, which hands it the row's CheckoutFlightViewModel as checkoutFlightViewModel):
 * its label, airports, date and times, flight numbers, stops, cabin and layover, as the view model says.
 */
public class CheckoutFlightCellViewBinding extends CheckoutSectionBinding<CheckoutFlightViewModel> {
    public CheckoutFlightCellViewBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.checkoutFlightViewModel) {
            return false;
        }
        setViewModel((CheckoutFlightViewModel) variable);
        return true;
    }

    @Override
    protected void bindViews() {
        CheckoutFlightViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        showText(view(R.id.checkout_flight_label), viewModel.getLabel());
        showText(view(R.id.checkout_flight_route), viewModel.getOriginAirportCode() + " - " + viewModel.getDestinationAirportCode());
        showText(view(R.id.checkout_flight_times), viewModel.getDepartDate() + "  " + viewModel.getDepartureTime() + " - " + viewModel.getArrivalTime());
        showText(view(R.id.checkout_flight_numbers), viewModel.getFlightNumbers());
        showText(view(R.id.checkout_flight_stops), viewModel.getStops());
        showText(view(R.id.checkout_flight_cabin), viewModel.getCabinName());
        showText(view(R.id.checkout_flight_layover), viewModel.getLayoverAndOperationalFlightInfo());
        view(R.id.checkout_flight_layover).setVisibility(viewModel.hasLayoverAndOperationFlightInfo());
    }
}

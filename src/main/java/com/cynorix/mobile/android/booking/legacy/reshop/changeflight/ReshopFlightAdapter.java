/*
 * Shows a list of flight rows for changing a booking and sends each row's user actions to the
 * change-flights presenter. onCreateViewHolder treats the view type as an index into the base
 * adapter's viewModelList. It inflates that item's own layout through data binding and gives the
 * holder the same index. On bind, the holder stamps that index into the row's view model. It then
 * wires the search view and the flight checkbox so that every airport search, date pick,
 * origin/destination edit, selection and removal calls the presenter with that row's view model.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.changeflight;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox;
import com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchListener;
import com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView;

import java.util.List;

public class ReshopFlightAdapter extends RecyclerAdapter {

    /**
     * Receives every action raised from any row; the adapter itself keeps no selection or search
     * state.
     */
    private final ReshopChangeFlightsPresenter changeFlightsPresenter;

    public ReshopFlightAdapter(List<ReshopFlightDetailsViewModel> reshopFlightDetailsViewModels, ReshopChangeFlightsPresenter changeFlightsPresenter) {
        // The base adapter keeps this list as viewModelList, which getItemAtPosition and
        // onCreateViewHolder index into directly.
        super(null, reshopFlightDetailsViewModels);
        this.changeFlightsPresenter = changeFlightsPresenter;
    }

    private FlightDetailItemViewHolder getViewHolder(ViewDataBinding viewDataBinding, int position) {
        return new FlightDetailItemViewHolder(viewDataBinding, position);
    }

    /**
     * Unchecked cast: an element of another RecyclerComponent type throws ClassCastException, and
     * an out-of-range position throws IndexOutOfBoundsException.
     */
    public ReshopFlightDetailsViewModel getItemAtPosition(int position) {
        return (ReshopFlightDetailsViewModel) viewModelList.get(position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is read as a list position, so the inflated layout is whatever layoutResId the
        // item at that index returns.
        RecyclerComponent viewModel = viewModelList.get(viewType);
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewModel.layoutResId(),
                parent, false);

        return getViewHolder(viewDataBinding, viewType);
    }

    /**
     * The index is fixed when the holder is created, not read from the adapter position at bind
     * time.
     */
    class FlightDetailItemViewHolder extends ItemViewHolder {

        private final int position;

        FlightDetailItemViewHolder(ViewDataBinding binding, int position) {
            super(binding);
            this.position = position;
        }

        @Override
        public void bind(RecyclerComponent component) {
            super.bind(component);
            final ReshopFlightDetailsViewModel detailsViewModel = (ReshopFlightDetailsViewModel) component;
            // Gives the view model its zero-based row index, which it also exposes as a one-based
            // title number (index 0 shows as 1).
            detailsViewModel.setFlightItemIndex(position);

            final ReshopFlightInfoCheckBox flightInfoCheckBox = itemView.findViewById(R.id.reshop_flight_info);
            ReshopFlightSearchView searchView = itemView.findViewById(R.id.reshop_flight_search_view);
            // A new listener replaces the old one on each bind, so callbacks always carry the view
            // model bound last.
            searchView.setSearchListener(new ReshopFlightSearchListener() {
                @Override
                public void airportSearch(int key) {
                    changeFlightsPresenter.startAirportSearch(key, detailsViewModel);
                }

                @Override
                public void openDatePicker() {
                    changeFlightsPresenter.startFlightDateCalendar(detailsViewModel);
                }

                @Override
                public void updateOriginDestination(String origin, String destination) {
                    // Origin and destination reach the presenter as two separate calls, origin
                    // first.
                    changeFlightsPresenter.updateDetailOrigin(origin, detailsViewModel);
                    changeFlightsPresenter.updateDetailDestination(destination, detailsViewModel);
                }
            });
            // Selectable rows get an enabled checkbox, but a tap only reaches the presenter for
            // flights built from an existing trip, not new ones.
            if (detailsViewModel.isFlightSelectable()) {
                flightInfoCheckBox.getFlightCheckBox().setEnabled(true);
                flightInfoCheckBox.setOnClickListener(v -> {
                    if (!detailsViewModel.isNewFlight()) {
                        changeFlightsPresenter.onFlightSelected(detailsViewModel);
                    }
                });
            } else {
                // Disables both the custom view's own flag and its inner checkbox.
                flightInfoCheckBox.setFlightCheckBoxEnabled(false);
                flightInfoCheckBox.getFlightCheckBox().setEnabled(false);
            }
            // The remove action is wired in both branches, so even a non-selectable row can be
            // removed.
            flightInfoCheckBox.setRemoveOnClickListener(v -> changeFlightsPresenter.removeFlight(detailsViewModel));
        }

    }
}

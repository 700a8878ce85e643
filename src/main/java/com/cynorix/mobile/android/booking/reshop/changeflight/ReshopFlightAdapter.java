/*
 * Binds each change-flight row to a ReshopFlightDetailsViewModel and forwards the row's user
 * actions to a ReshopChangeFlightsPresenter. A view holder is created per view type, and it keeps
 * the index it was created with. On bind, the holder writes that index into the row model and
 * wires the row's search view and checkbox to the presenter. Rows can be replaced in place through
 * updateData, which leaves notifying the adapter to the caller.
 */
package com.cynorix.mobile.android.booking.reshop.changeflight;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox;
import com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchListener;
import com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView;

import java.util.List;

public class ReshopFlightAdapter extends RecyclerViewAdapter {
    /**
     * Receives every search, selection and removal action from the rows. Each action carries the
     * row model it came from.
     */
    private final ReshopChangeFlightsPresenter changeFlightsPresenter;

    public ReshopFlightAdapter(List<ReshopFlightDetailsViewModel> viewModels,
                               ReshopChangeFlightsPresenter changeFlightsPresenter) {
        super(null, viewModels);
        this.changeFlightsPresenter = changeFlightsPresenter;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is used directly as an index into viewModelList, both to pick the row's
        // layout and as the position given to the holder.
        ViewModel model = viewModelList.get(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding dataBinding =
                DataBindingUtil.inflate(inflater, model.layoutResId(), parent, false );
        return getViewHolder(dataBinding, viewType);
    }

    /**
     * Replaces the rows with the given flights; the caller then notifies the adapter. The list the
     * adapter was built with is refilled in place, so passing that same list keeps it as is.
     */
    @SuppressWarnings("unchecked")
    public void updateData(List<ReshopFlightDetailsViewModel> viewModels) {
        List<ReshopFlightDetailsViewModel> rows = (List<ReshopFlightDetailsViewModel>) viewModelList;
        // The identity check matters. If the adapter's own list were passed in, clear() would
        // empty it before addAll could copy from it.
        if (rows != viewModels) {
            rows.clear();
            rows.addAll(viewModels);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list. Throws ClassCastException
     * if the row is not a ReshopFlightDetailsViewModel.
     */
    public ReshopFlightDetailsViewModel getItemAtPosition(int position) {
        final ViewModel model = viewModelList.get(position);
        return (ReshopFlightDetailsViewModel) model;
    }

    private FlightDetailItemViewHolder getViewHolder(ViewDataBinding binding, int position) {
        return new FlightDetailItemViewHolder(binding,position);
    }

    class FlightDetailItemViewHolder extends RecyclerViewHolder {
        /**
         * Fixed when the holder is created. Each bind writes this value into the row model, not
         * the adapter position of the row being bound.
         */
        private final int position;
        FlightDetailItemViewHolder(ViewDataBinding binding, int position) {
            super(binding);
            this.position = position;
        }

        @Override
        public void bind(ViewModel viewModel) {
            super.bind(viewModel);
            ReshopFlightDetailsViewModel detailsViewModel = (ReshopFlightDetailsViewModel) viewModel;
            detailsViewModel.setFlightItemIndex(position);
            ReshopFlightInfoCheckBox checkBox =
                    itemView.findViewById(R.id.flight_details_checkBox);
            final ReshopFlightSearchView flightSearchView =
                    itemView.findViewById(R.id.flight_details_search_view);
            // A new listener is set on every bind, so actions always refer to the model bound
            // last. Origin is sent before destination.
            flightSearchView.setSearchListener(new ReshopFlightSearchListener() {
                @Override
                public void airportSearch(int stringRes) {
                    changeFlightsPresenter.startAirportSearch(stringRes, detailsViewModel);
                }

                @Override
                public void openDatePicker() {
                    changeFlightsPresenter.startFlightDateCalendar(detailsViewModel);
                }

                @Override
                public void updateOriginDestination(String departureCode, String arrivalCode) {
                    changeFlightsPresenter.updateDetailOrigin(departureCode, detailsViewModel);
                    changeFlightsPresenter.updateDetailDestination(arrivalCode, detailsViewModel);
                }
            });
            // Selectable rows get an enabled checkbox. A click reaches the presenter only for
            // flights that came from an existing trip, so clicks on rows the user added do
            // nothing.
            if(detailsViewModel.isFlightSelectable()) {
                checkBox.getFlightCheckBox().setEnabled(true);
                checkBox.setOnClickListener(view -> {
                    if(!detailsViewModel.isNewFlight()) {
                        changeFlightsPresenter.onFlightSelected(detailsViewModel);
                    }
                });
            } else {
                checkBox.setFlightCheckBoxEnabled(false);
                checkBox.getFlightCheckBox().setEnabled(false);
            }

            // Set whether or not the row is selectable, so every row can always be removed.
            checkBox.setRemoveOnClickListener(view -> {
                changeFlightsPresenter.removeFlight(detailsViewModel);
            });
        }
    }
}

/*
 * Turns the list of passenger item view models into expandable cards, each with its own nested
 * list of flight rows. The base adapter receives the passenger list. Each holder first runs the
 * base bind, then wires up the nested RecyclerView and the arrow click. Clicking the arrow hands
 * the bound view model to the presenter's changeContainerVisible.
 */
package com.cynorix.mobile.android.booking.reshop.newitinerary;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;

import java.util.List;

public class ReshopNewItineraryRecyclerViewAdapter extends RecyclerViewAdapter {

    private final ReshopNewItineraryPassengerPresenter passengerPresenter;

    public ReshopNewItineraryRecyclerViewAdapter(List<ReshopNewItineraryPassengerItemViewModel> viewModelList,
                                                 ReshopNewItineraryPassengerPresenter passengerPresenter) {
        super(null, viewModelList);
        this.passengerPresenter = passengerPresenter;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is used as an index into viewModelList, so it must be a valid list
        // position. The layout comes from that item's layoutResId.
        ViewModel viewModel = viewModelList.get(viewType);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewModel.layoutResId(), parent, false);
        return new ItemViewHolder(viewDataBinding);
    }

    /**
     * The cast holds for the list given to the constructor, which only accepts passenger item view
     * models.
     */
    public ReshopNewItineraryPassengerItemViewModel getItemAtPosition(int position) {
        return (ReshopNewItineraryPassengerItemViewModel) viewModelList.get(position);
    }

    class ItemViewHolder extends RecyclerViewHolder {

        ItemViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(ViewModel viewModel) {
            // The base bind runs first, and the nested list and click listener are then attached
            // to the same row view.
            super.bind(viewModel);
            ReshopNewItineraryPassengerItemViewModel passengerItemViewModel = (ReshopNewItineraryPassengerItemViewModel) viewModel;
            RecyclerView flightListRecyclerView = itemView.findViewById(R.id.reshop_new_tinerary_flight_list);
            flightListRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.VERTICAL, false));
            // A new layout manager and adapter are made on every bind, so a recycled row shows the
            // segments of the view model just bound.
            flightListRecyclerView.setAdapter(new RecyclerViewAdapter(null, passengerItemViewModel.getSegments()));
            ImageView arrowDown = itemView.findViewById(R.id.reshop_new_itinerary_arrow_passenger_down);

            // The listener captures the view model of this bind, and a later bind on the same row
            // replaces it.
            arrowDown.setOnClickListener(v -> passengerPresenter.changeContainerVisible(passengerItemViewModel));
        }
    }
}

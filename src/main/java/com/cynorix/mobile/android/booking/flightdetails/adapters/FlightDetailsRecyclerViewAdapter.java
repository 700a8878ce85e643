/*
 * Inflates a data-bound row for each view model, taking the layout from the model itself. Rows
 * backed by a FlightLegDetailsViewModel also get the shared presenter bound into them and a nested
 * vertical list of that model's cabin bullets.
 */
package com.cynorix.mobile.android.booking.flightdetails.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel;

import app.databinding.FlightLegDetailsBinding;

import java.util.List;

public class FlightDetailsRecyclerViewAdapter extends RecyclerAdapter {
    private FlightDetailsPresenter flightDetailsPresenter;

    public FlightDetailsRecyclerViewAdapter(List<RecyclerComponent> viewModelList, FlightDetailsPresenter flightDetailsPresenter) {
        this.viewModelList = viewModelList;
        this.flightDetailsPresenter = flightDetailsPresenter;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is used as an index into viewModelList, so it must be a valid position in
        // that list for the matching model to be found.
        RecyclerComponent viewModel = viewModelList.get(viewType);
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewModel.layoutResId(), parent, false);
        // The cast below relies on this model's layout producing a FlightLegDetailsBinding; any
        // other binding type fails with ClassCastException.
        if(viewModel instanceof FlightLegDetailsViewModel) {
            FlightLegDetailsViewModel model = (FlightLegDetailsViewModel) viewModel;
            ((FlightLegDetailsBinding) itemBinding).setFlightDetailsPresenter(flightDetailsPresenter);
            ((RecyclerView)itemBinding.getRoot().findViewById(AppResourceIds.cabin_bullets_list)).setLayoutManager(new LinearLayoutManager(parent.getContext()));
            ((RecyclerView)itemBinding.getRoot().findViewById(AppResourceIds.cabin_bullets_list)).setAdapter(new RecyclerAdapter(null, model.getCabinBullets()));
        }
        return getViewHolder(itemBinding);
    }
}

/*
 * Shows one row per leg of a multi-city search, reading the leg count straight from the shared
 * search criteria rather than from the base adapter's list. Each bind builds a new multi-flight
 * view model for its position, attaches it to the row's data binding and hands it to the
 * presenter. The presenter therefore collects the view models of rows as they are bound, until the
 * pager clears that list.
 */
package com.cynorix.mobile.android.booking.flightbooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.FlightBookingPresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingMultiFlightViewModel;
import com.cynorix.mobile.android.databinding.FlightBookingMultiCityFlightItemBinding;

import java.util.ArrayList;

public class MultiCityRecyclerAdapter extends RecyclerViewAdapter {

    /**
     * This is the same criteria object the pager holds, so a leg added there changes getItemCount
     * on the next layout pass.
     */
    private FlightBookingSearchCriteria searchCriteria;
    private Context context;
    private FlightBookingLaunchCallbacks launchCallbacks;
    private FlightBookingPresenter flightBookingPresenter;

    MultiCityRecyclerAdapter(Context context, FlightBookingLaunchCallbacks launchCallbacks, FlightBookingSearchCriteria searchCriteria, FlightBookingPresenter flightBookingPresenter) {
        // The base class gets an empty list because the count and each row's data come from
        // searchCriteria instead.
        super(null, new ArrayList<>());
        this.searchCriteria = searchCriteria;
        this.context = context;
        this.launchCallbacks = launchCallbacks;
        this.flightBookingPresenter = flightBookingPresenter;
    }

    @Override
    public int getItemCount() {
        return searchCriteria.getFlights().size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        FlightBookingMultiCityFlightItemBinding multiFlightBinding = DataBindingUtil.inflate(inflater, R.layout.flight_booking_multi_city_flight_item, viewGroup, false);
        return getMultiViewHolder(multiFlightBinding);
    }

    private MultiCityViewHolder getMultiViewHolder(FlightBookingMultiCityFlightItemBinding multiFlightBinding) {
        return new MultiCityViewHolder(multiFlightBinding);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        // A fresh view model is built on every bind, including rebinds after notifyDataSetChanged,
        // and the position set next is its only link to a leg.
        FlightBookingMultiFlightViewModel flightBookingMultiFlightViewModel = new FlightBookingMultiFlightViewModel(context, "MULTICITY", launchCallbacks, searchCriteria);
        flightBookingMultiFlightViewModel.setFlightPosition(position);
        ((MultiCityViewHolder)recyclerViewHolder).bind(flightBookingMultiFlightViewModel);
        // Every bound view model is handed over, so rebinding the same position adds another
        // entry; the pager replaces this list with an empty one when the multi-city page is
        // destroyed.
        flightBookingPresenter.addMultiCityViewModel(flightBookingMultiFlightViewModel);
    }

    public class MultiCityViewHolder extends RecyclerViewAdapter.RecyclerViewHolder{

        private FlightBookingMultiCityFlightItemBinding multiFlightBinding;

        MultiCityViewHolder(FlightBookingMultiCityFlightItemBinding multiFlightBinding) {
            super(multiFlightBinding);
            this.multiFlightBinding = multiFlightBinding;
        }

        public void bind(FlightBookingMultiFlightViewModel flightBookingMultiFlightViewModel) {
            // The nested flight layout and the row itself both bind to the same view model.
            multiFlightBinding.flightLayout.setFlightBookingFlightViewModel(flightBookingMultiFlightViewModel);
            multiFlightBinding.setFlightViewModel(flightBookingMultiFlightViewModel);
        }
    }
}

/*
 * Scroll-group item adapter over cabin fare view models. createView inflates the fare price
 * layout. createViewHolder wraps that view in a FarePriceViewHolder that shares the adapter's
 * itinerary click handler. bindView leaves all rendering to the holder.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.booking.flightsearch.ItineraryClickHandler;
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.CabinFareViewModel;
import com.cynorix.mobile.android.view.scrollgroup.ScrollGroupItemAdapter;

import java.util.List;

public class ItineraryFarePriceAdapter extends ScrollGroupItemAdapter<CabinFareViewModel, FarePriceViewHolder> {

    private final ItineraryClickHandler itineraryClickHandler;

    public ItineraryFarePriceAdapter(List<CabinFareViewModel> viewModelList, ItineraryClickHandler itineraryClickHandler) {
        super(viewModelList);
        this.itineraryClickHandler = itineraryClickHandler;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Passing false for attachToRoot means the parent only supplies layout params, and the
        // view is returned unattached.
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itinerary_fare_price_view, parent, false);
    }

    @Override
    public void bindView(final CabinFareViewModel cabinFareViewModel, FarePriceViewHolder itemViewHolder) {
        itemViewHolder.render(cabinFareViewModel);
    }

    @Override
    public FarePriceViewHolder createViewHolder(View itemView) {
        return new FarePriceViewHolder(itemView, itineraryClickHandler);
    }
}

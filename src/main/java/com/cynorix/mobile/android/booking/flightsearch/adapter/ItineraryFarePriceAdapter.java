/*
 * Supplies row views for a list of CabinFareViewModel items. The base SimpleRecyclerViewAdapter
 * asks createView for a layout, createViewHolder for a FarePriceViewHolder, and bindView to render
 * each item. The one ItineraryClickHandler is handed to every holder.
 */
package com.cynorix.mobile.android.booking.flightsearch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightsearch.ItineraryClickHandler;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.CabinFareViewModel;
import com.cynorix.mobile.android.view.scrollgroup.SimpleRecyclerViewAdapter;

import java.util.List;

public class ItineraryFarePriceAdapter extends SimpleRecyclerViewAdapter<CabinFareViewModel, FarePriceViewHolder> {

    private final ItineraryClickHandler itineraryClickHandler;
    
    public ItineraryFarePriceAdapter(List<CabinFareViewModel> items, ItineraryClickHandler itineraryClickHandler) {
        super(items);
        this.itineraryClickHandler = itineraryClickHandler;
    }
    @Override public View createView(final ViewGroup parent) {
        // attachToRoot is false so the adapter machinery adds the view itself, while the parent
        // still supplies layout parameters.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.itinerary_chicklet_price, parent, false);
    }

    @Override public FarePriceViewHolder createViewHolder(View view) {
        return new FarePriceViewHolder(view, itineraryClickHandler);
    }

    @Override public void bindView(CabinFareViewModel cabinFareViewModel, FarePriceViewHolder holder) {
        holder.render(cabinFareViewModel);
    }
}

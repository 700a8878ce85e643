/*
 * Lists itineraries in a scroll-group recycler, and each row is rendered by a
 * SearchResultViewHolder. The current passenger and cabin indexes are mutable fields read at bind
 * time, so a change only shows when rows are rebound. setPaxIndex also pushes the new index to the
 * inherited manager, while setCabinIndex only stores it. The click handler and cobrand flag are
 * fixed at construction and given to every holder.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.booking.flightsearch.ItineraryClickHandler;
import com.cynorix.mobile.android.booking.flightsearch.model.Itinerary;
import com.cynorix.mobile.android.booking.flightsearch.view.SearchResultViewHolder;
import com.cynorix.mobile.android.view.scrollgroup.ScrollGroupRecyclerAdapter;

import java.util.List;

public class ItineraryFareRecyclerAdapter extends ScrollGroupRecyclerAdapter<Itinerary, SearchResultViewHolder> {

    private final ItineraryClickHandler itineraryClickHandler;
    private boolean hasValidCobrandsCard;
    private int paxIndex;
    private int cabinIndex;

    public ItineraryFareRecyclerAdapter(Context context, List<Itinerary> elementList, ItineraryClickHandler itineraryClickHandler, int paxPosition, int cabinPosition, boolean hasValidCobrandsCard) {
        // The base starts with no list; the items are set only after all fields are assigned.
        super(context, null);
        this.itineraryClickHandler = itineraryClickHandler;
        this.cabinIndex = cabinPosition;
        this.paxIndex = paxPosition;
        this.hasValidCobrandsCard = hasValidCobrandsCard;
        setItems(elementList);
    }

    @Override
    public View createViewWithScroller(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itinerary_item, parent, false);
    }

    public void setCabinIndex(int cabinIndex){
        // Nothing is notified here, so rows already on screen keep their old cabin until they are
        // rebound.
        this.cabinIndex = cabinIndex;
    }

    public void setPaxIndex(int paxIndex){
        this.paxIndex = paxIndex;
        // Unlike the cabin index, the passenger index is also forwarded to the shared scroll-group
        // manager.
        manager.updatePaxIndex(paxIndex);
    }

    @Override
    public void bindViewWithScroller(Itinerary itinerary, SearchResultViewHolder itemViewHolder) {
        itemViewHolder.renderItinerary(itinerary, paxIndex, cabinIndex);
    }

    @Override
    public SearchResultViewHolder createViewHolder(View itemView) {
        // Every holder receives the same manager instance shared by the adapter.
        return new SearchResultViewHolder(itemView, itineraryClickHandler, manager, hasValidCobrandsCard);
    }
}

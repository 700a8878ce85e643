/*
 * Shows a list of Itinerary rows, each rendered by SearchResultViewHolder for the current
 * passenger and cabin index. The adapter keeps those two indexes plus the inherited scroll
 * manager. Holders get the click handler and the manager when created, and every bind passes the
 * indexes held at that moment.
 */
package com.cynorix.mobile.android.booking.flightsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightsearch.ItineraryClickHandler;
import com.cynorix.mobile.android.booking.flightsearch.model.Itinerary;
import com.cynorix.mobile.android.booking.flightsearch.view.SearchResultViewHolder;
import com.cynorix.mobile.android.view.scrollgroup.ManagedScrollRecyclerViewAdapter;

import java.util.List;

public class ItineraryFareRecyclerAdapter extends ManagedScrollRecyclerViewAdapter<Itinerary, SearchResultViewHolder> {

    private final ItineraryClickHandler itineraryClickHandler;
    private int paxIndex;
    private int cabinIndex;

    public ItineraryFareRecyclerAdapter(Context context, List<Itinerary> itineraries, ItineraryClickHandler itineraryClickHandler,
                                        int paxIndex, int cabinIndex) {
        // The base receives no items here. The real list is applied at the end of the constructor
        // through setItems.
        super(context, null);
        this.itineraryClickHandler = itineraryClickHandler;
        this.cabinIndex = cabinIndex;
        this.paxIndex = paxIndex;
        // The list is set only after the handler and both indexes are stored.
        setItems(itineraries);
    }

    @Override public View createViewWithScroller(final ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.itinerary_chicklet, parent, false);
    }

    @Override public void bindViewWithScroller(Itinerary itinerary, SearchResultViewHolder holder) {
        holder.renderItinerary(itinerary, paxIndex, cabinIndex);
    }

    @Override public SearchResultViewHolder createViewHolder(View view) {
        // Every holder shares the same inherited manager, which coordinates scrolling across rows.
        return new SearchResultViewHolder(view, itineraryClickHandler, manager);
    }

    /**
     * This changes only the cabin used by later binds. Rows already drawn keep the old cabin until
     * they are bound again.
     */
    public void setCabinIndex(int cabinIndex){
        this.cabinIndex = cabinIndex;
    }

    /**
     * Unlike setCabinIndex, this also forwards the new index to the shared scroll manager.
     */
    public void setPaxIndex(int paxIndex){
        this.paxIndex = paxIndex;
        this.manager.updatePaxIndex(paxIndex);
    }
}

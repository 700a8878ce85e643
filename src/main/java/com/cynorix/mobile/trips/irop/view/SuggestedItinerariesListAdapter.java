/*
 * Adapter that gives a list view one row for each alternate itinerary. Each row shows the origin,
 * destination, times, dates, stops and cabin text. The list it reads is the one passed in, held by
 * reference. updateData swaps that list and tells the list view to redraw.
 */
package com.cynorix.mobile.trips.irop.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.alternates.AlternateItineraryViewModel;
import com.vaa.runway.R;

import java.util.List;

/**
 * IROP alternate itineraries list adapter.
 */
class SuggestedItinerariesListAdapter extends BaseAdapter {

	/**
	 * Must be non-null before any getter runs, because getCount, getItem and getView all read it
	 * directly.
	 */
	private List<AlternateItineraryViewModel> iropAlternateItineraries;

	/**
	 * Constructs the list adapter
	 * @param iropAlternateItineraries used to hold the IROP alternate itineraries
	 */
	public SuggestedItinerariesListAdapter(List<AlternateItineraryViewModel> iropAlternateItineraries) {
		this.iropAlternateItineraries = iropAlternateItineraries;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		return iropAlternateItineraries.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int position) { return iropAlternateItineraries.get(position); }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int position) {
        // Item ids come from parsing the itinerary id as a long, so each id must be a decimal
        // number string; a non-numeric id makes Long.parseLong throw NumberFormatException.
        return Long.parseLong(iropAlternateItineraries.get(position).getItineraryId());
	}

	@Override
	public View getView(int position, View chickletView, ViewGroup parent) {
		// Recycled rows are reused, and a new row is inflated only when convertView is null. The
		// parent's context must be an Activity for the cast to hold. Inflating with attachToRoot
		// false leaves the list view to add the row itself.
		if (chickletView == null)
			chickletView = ((Activity)parent.getContext()).getLayoutInflater()
					.inflate(R.layout.irop_flight_result_chicklet, parent, false);
        AlternateItineraryViewModel iropAlternateItineraryViewModel = iropAlternateItineraries.get(position);
        ((TextView) chickletView.findViewById(R.id.origin_code_irop_protect)).setText(iropAlternateItineraryViewModel.getOriginCode());
        ((TextView) chickletView.findViewById(R.id.dest_code_irop_protect)).setText(iropAlternateItineraryViewModel.getDestinationCode());
        ((TextView) chickletView.findViewById(R.id.arrives_time_irop_flt_module)).setText(iropAlternateItineraryViewModel.getArrivalTime());
        ((TextView) chickletView.findViewById(R.id.departs_time_irop_flt_module)).setText(iropAlternateItineraryViewModel.getDepartureTime());
        ((TextView) chickletView.findViewById(R.id.stops_text_flt_seg_irop_protect)).setText(iropAlternateItineraryViewModel.getStopsText());
        ((TextView) chickletView.findViewById(R.id.departs_date_irop_flt_module)).setText(iropAlternateItineraryViewModel.getDepartureDate());
        ((TextView) chickletView.findViewById(R.id.arrives_date_irop_flt_module)).setText(iropAlternateItineraryViewModel.getArrivalDate());
        ((TextView) chickletView.findViewById(R.id.cabin_irop_flt_module)).setText(iropAlternateItineraryViewModel.getCabinType());
		return chickletView;
	}

    public void updateData(List<AlternateItineraryViewModel> iropAlternateItineraries) {
        // Swapping the reference alone would not redraw; notifyDataSetChanged makes the list view
        // ask again for the count and the rows.
        this.iropAlternateItineraries = iropAlternateItineraries;
        notifyDataSetChanged();
    }
}

/*
 * Turns a list of flight details into one inflated row per flight, appended in list order to a
 * supplied container. Each row shows a label followed by a colon, the origin, the destination, the
 * stops and a "view seat map" link. Tapping the link sends the flight's link id to the hybrid
 * event listener, with the flight's index as the only parameter.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.AppStringIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.FlightDetail;

import java.util.List;

/**
 * Renders the Flight Details section
 *
 */
public class FlightDetailRenderer {

    /**
     * Read only by render; the list is held as given and never copied or changed here.
     */
    private List<FlightDetail> flightDetails;
    /**
     * May be null, in which case seat-map taps do nothing.
     */
    private HybridEventListener hybridEventListener;

    public FlightDetailRenderer(List<FlightDetail> flightDetails, HybridEventListener hybridEventListener) {
        this.flightDetails = flightDetails;
        this.hybridEventListener = hybridEventListener;
    }

    /**
     * Row views are looked up inside the inflated layout, not in the container, so each row fills
     * its own copies of the ids.
     */
    private void renderDetail(ViewGroup detailsLayout, FlightDetail detail) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(detailsLayout.getContext())
                                                     .inflate(LayoutIds.layout_flight_detail, detailsLayout, false);
        TextView lineLabel = layout.findViewById(ViewIds.flight_label_text_view);
        TextView originTextView = layout.findViewById(ViewIds.text_view_origin);
        TextView destinationTextView = layout.findViewById(ViewIds.flight_destination);
        TextView flightStopsTextView = layout.findViewById(ViewIds.flight_stops);
        TextView viewSeatMapTextView = layout.findViewById(ViewIds.view_seat_map_text_view);

        // The colon is added here, so a label such as "Outbound" shows as "Outbound:".
        lineLabel.setText(detail.getLabel() + ":");
        originTextView.setText(detail.getOrigin());
        destinationTextView.setText(detail.getDestination());
        flightStopsTextView.setText(detail.getStops());

        viewSeatMapTextView.setText(detailsLayout.getContext().getString(AppStringIds.view_seat_map));
        viewSeatMapTextView.setOnClickListener(view -> {
            if (hybridEventListener != null) {
                // The index goes out as a one-element string array; for example, index 2 sends
                // {"2"}, so the receiver can tell which flight's seat map was asked for.
                String[] params = new String[]{String.valueOf(detail.getIndex())};
                hybridEventListener.onEvent(detail.getLinkId(), params);
            }
        });

        detailsLayout.addView(layout);
    }

    /**
     * Nothing is removed first, so calling render twice on the same container shows each flight
     * twice; an empty list adds nothing.
     */
    public void render(ViewGroup detailsLayout) {
        for (FlightDetail detail : flightDetails) {
            renderDetail(detailsLayout, detail);
        }
    }
}

package com.cynorix.mobile.android.booking.flightsearch;

/**
 * What a search result row reports to its screen; each call carries the position of the row (the
 * tag of its view).
 */
public interface ItineraryClickHandler {

    /** The row itself was tapped: the itinerary is chosen. */
    void onItinerarySelected(int position);

    /** The row's view-details link was tapped. */
    void onFlightViewDetailsClicked(int position);

    /** The row's seat map link was tapped. */
    void seatMapLinkClicked(int position);

    /** The info icon of a fare price was tapped. */
    void onInfoIconClicked(int position);
}

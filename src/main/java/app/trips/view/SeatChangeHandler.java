/*
 * A single callback that starts a seat change for one flight of the given itinerary details.
 */
package app.trips.view;

import com.cynorix.mobile.android.itinerarieslegacy.ItineraryDetails;
import com.cynorix.mobile.services.bean.itineraries.Flight;

public interface SeatChangeHandler {
    void changeSeat(ItineraryDetails itineraryDetails, Flight flight);
}

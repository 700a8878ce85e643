/*
 * Contract for the flight-performance section of a flight card: setFlight supplies the flight, and
 * the other methods answer visibility values and display strings, several needing Resources to
 * resolve text.
 */
package app.trip.flightcard;

import android.content.res.Resources;

import com.cynorix.mobile.services.bean.itineraries.Flight;

public interface FlightPerformanceView {
    int getDetailsVisibility();

    int getNoteVisibility();

    int getLabelVisibility(Resources resources);

    int getValueVisibility(Resources resources);

    String getStatusText(Resources resources);

    void setFlight(Flight flight);

    int getPerformanceVisibility();

    int getRatingVisibility();

    String getRatingText(Resources resources);

    int getTrendVisibility(Resources resources);

    int getContainerVisibility();

    int getFooterVisibility();

    String getFooterText(Resources resources);
}

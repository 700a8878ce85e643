/*
 * Placeholder FlightPerformanceView that hides the section's contents: each visibility method
 * returns View.GONE except getContainerVisibility, and each text method returns null. setFlight
 * records the flight's performance statistic.
 */
package app.trip.flightcard;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightPerformanceStat;

public class NullFlightPerformance implements FlightPerformanceView {
    private FlightPerformanceStat flightPerformanceStat;

    @Override
    public int getDetailsVisibility() {
        return View.GONE;
    }

    @Override
    public int getNoteVisibility() {
        return View.GONE;
    }

    @Override
    public int getLabelVisibility(Resources resources) {
        return View.GONE;
    }

    @Override
    public int getValueVisibility(Resources resources) {
        return View.GONE;
    }

    @Override
    public String getStatusText(Resources resources) {
        return null;
    }

    @Override
    public void setFlight(Flight flight) {
        // Calls getFlightPerformanceStat on the argument, so passing a null flight throws
        // NullPointerException.
        flightPerformanceStat = flight.getFlightPerformanceStat();
    }

    @Override
    public int getPerformanceVisibility() {
        return View.GONE;
    }

    @Override
    public int getRatingVisibility() {
        return View.GONE;
    }

    @Override
    public String getRatingText(Resources resources) {
        return null;
    }

    @Override
    public int getTrendVisibility(Resources resources) {
        return View.GONE;
    }

    /**
     * The container is the only part reported as visible; every inner section reports GONE.
     */
    @Override
    public int getContainerVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getFooterVisibility() {
        return View.GONE;
    }

    @Override
    public String getFooterText(Resources resources) {
        return null;
    }
}

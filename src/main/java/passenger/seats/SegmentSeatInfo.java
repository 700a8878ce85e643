package passenger.seats;

import com.cynorix.mobile.services.bean.itineraries.DeltaComfortPlusSeatPreferences;
import com.cynorix.mobile.services.bean.itineraries.Flight;

import app.upgrade.view.UpgradeFlightItem;

/**
 * Wraps an UpgradeFlightItem and its flight to expose the seat and upgrade request details.
 */

public class SegmentSeatInfo
{
    private final Flight flight;
    private UpgradeFlightItem item;

    /**
     * The flight is read once here; the getters below use this captured flight, not the item.
     */
    SegmentSeatInfo(UpgradeFlightItem item)
    {
        this.item = item;
        this.flight = item.getFlight();
    }

    /**
     * Returns null when seat preferences are disabled, so callers must handle a missing
     * preferences object. When enabled, all three position flags are copied, and more than one may
     * be true.
     */
    public DeltaComfortPlusSeatPreferences buildComfortPlusPreferences()
    {
        if(item.getSeatPreferencesEnabled().get())
        {
            DeltaComfortPlusSeatPreferences preferences = new DeltaComfortPlusSeatPreferences();
            preferences.setAisleRequested(item.getAisleRequested().get());
            preferences.setMiddleRequested(item.getMiddleRequested().get());
            preferences.setWindowRequested(item.getWindowRequested().get());

            return preferences;
        }

        return null;
    }

    /**
     *  Returns a boolean string representing whether or not a user has requested a comfort plus
     *  seat.
     * @return  String
     */

    public String getSeatRequestStatus()
    {
        return String.valueOf(item.getComfortPlusRequested().get());
    }

    /**
     *  Returns a boolean string representing whether or not a user has requested a first
     *  class upgrade.
     * @return  String
     */

    public String getFirstClassRequestStatus()
    {
        return String.valueOf(item.getFirstClassRequested().get());
    }

    public String getLegId()
    {
        return flight.getLegId();
    }

    public String getSegmentId()
    {
        return flight.getSegmentId();
    }

    /**
     * Passed through from the flight unchanged; no default is applied here.
     */
    public String getComfortPlusUpgradeStatus()
    {
        return flight.getUpgradeToComfortPlusStatus();
    }

    public String getFirstClassUpgradeStatus()
    {
        return flight.getUpgradeToFirstClassStatus();
    }
}

/*
 * Pairs a passenger and record locator with the flight items for a seat request, given either as a
 * list or as one item. getSegments hands the chosen items out as SegmentSeatInfo wrappers. The
 * name getters read from the passenger, and singleSegmentFlag reports which constructor stored the
 * item.
 */
package passenger.seats;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.Collections;
import java.util.List;

import app.upgrade.view.UpgradeFlightItem;

/**
 * Holds a passenger and record locator together with either a list of UpgradeFlightItems
 * or a single one, exposing them as SegmentSeatInfo for comfort plus seat requests.
 */

public class PassengerSeatInfo
{
    private final Passenger passenger;
    private final String recordLocator;
    /**
     * Exactly one of segments and singleSegment is assigned, by whichever constructor ran; the
     * other stays null.
     */
    private List<UpgradeFlightItem> segments;
    private UpgradeFlightItem singleSegment;

    public PassengerSeatInfo(Passenger passenger, List<UpgradeFlightItem> segments, String recordLocator)
    {
        this.passenger = passenger;
        this.segments = segments;
        this.recordLocator = recordLocator;
    }

    public PassengerSeatInfo(Passenger passenger, UpgradeFlightItem singleSegment,
            String recordLocator)
    {
        this.passenger = passenger;
        this.singleSegment = singleSegment;
        this.recordLocator = recordLocator;
    }

    public List<SegmentSeatInfo> getSegments()
    {
        // A non-null single item wins; otherwise the constructor's list is used as given.
        List<UpgradeFlightItem> segmentsToProcess = singleSegment != null ?
                Collections.singletonList(singleSegment) : segments;

        return CollectionUtils2.mapList(item -> wrapSegment(item), segmentsToProcess);
    }

    public String getFirstName()
    {
        return passenger.getFirstName();
    }

    public String getLastName()
    {
        return passenger.getLastName();
    }

    public String getRecordLocator()
    {
        return recordLocator;
    }

    /**
     * Returns "true" only when built with the single-item constructor and a non-null item,
     * otherwise "false".
     */
    public String singleSegmentFlag()
    {
        return String.valueOf(singleSegment != null);
    }

    private static SegmentSeatInfo wrapSegment(UpgradeFlightItem item)
    {
        return new SegmentSeatInfo(item);
    }
}

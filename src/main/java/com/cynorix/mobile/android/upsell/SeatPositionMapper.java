/*
 * Builds a seat map position record for one upsell seat from a flight's segment and leg ids and a
 * cart item's passenger values and seat number.
 */
package com.cynorix.mobile.android.upsell;

import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.upsell.UpsellSeatCartItem;

/**
 * Responsible to maps upsell seat information to {@link com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration.PersistentSeatPosition}.
 *
 */
public class SeatPositionMapper {

    public SeatMapFlowConfiguration.PersistentSeatPosition toPersistentSeatPosition(Flight flight,
            UpsellSeatCartItem item) {
        String segmentID = flight.getSegmentId();
        String legId = flight.getLegId();
        String passengerNIN = item.getFirstNIN();
        String passengerId = item.getLastNIN();
        String seatLabel = item.getSeatNumber();
        // Arguments go in constructor order: segment id and leg id from the flight, then the
        // item's first and last NIN, then its seat number. No value is checked for null here.
        return new SeatMapFlowConfiguration.PersistentSeatPosition(segmentID, legId, passengerNIN,
                passengerId, seatLabel);
    }
}

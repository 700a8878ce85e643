/*
 * Registers icons for sixteen seat-type keys, including EC_EXIT_SEAT, which only this subclass
 * defines. Several keys share one resource, so different seat types can draw the same icon.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.cynorix.mobile.android.ResourceIds4;

public class SeatIconMap extends BaseSeatIconMap {

    public static final String EC_EXIT_SEAT = "ecExitSeat";

    public SeatIconMap() {
        seatIcon.put(UNAVAILABLE_SEAT, ResourceIds4.seat_grey);
        seatIcon.put(PREFERRED_SEAT, ResourceIds4.seat_preferred);
        // AVAILABLE_SEAT and TASR_SEAT both map to seat_blue.
        seatIcon.put(AVAILABLE_SEAT, ResourceIds4.seat_blue);
        seatIcon.put(TASR_SEAT, ResourceIds4.seat_blue);
        // These three keys share seat_green, while EC_EXIT_SEAT gets its own seat_green_exit
        // resource.
        seatIcon.put(DELTA_COMFORT_PLUS_SEAT, ResourceIds4.seat_green);
        seatIcon.put(AVAILABLE_DELTA_COMFORT_PLUS_SEAT, ResourceIds4.seat_green);
        seatIcon.put(ECONOMY_COMFORT_SEAT, ResourceIds4.seat_green);
        seatIcon.put(EC_EXIT_SEAT, ResourceIds4.seat_green_exit);
        seatIcon.put(SELECTED_SEAT, ResourceIds4.seat_orange);
        seatIcon.put(COMPANION_SEAT, ResourceIds4.seat_orange_non_emsr);
        seatIcon.put(LAVATORY, ResourceIds4.seat_lav);
        seatIcon.put(GALLEY, ResourceIds4.seat_galley);
        seatIcon.put(CLOSET, ResourceIds4.seat_x);
        seatIcon.put(BLOCKED_SEAT, ResourceIds4.seat_grey_block);
        // OCCUPIED_SEAT has an entry here but not in RedesignSeatIconMap.
        seatIcon.put(OCCUPIED_SEAT, ResourceIds4.seat_grey_occup);
        seatIcon.put(AVAILABLE_NO_BRAND_SEAT, ResourceIds4.seat_red_arrow);
    }

}

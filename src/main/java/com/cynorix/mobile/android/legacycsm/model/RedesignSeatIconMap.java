/*
 * Registers icons for just seven seat-type keys. Any other key, such as SELECTED_SEAT or
 * OCCUPIED_SEAT, makes getSeatIcon return null with this map.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.cynorix.mobile.android.ResourceIds4;

public class RedesignSeatIconMap extends BaseSeatIconMap {

    public RedesignSeatIconMap(){
        seatIcon.put(AVAILABLE_SEAT, ResourceIds4.seat_blue4);
        seatIcon.put(UNAVAILABLE_SEAT, ResourceIds4.seat_grey4);
        seatIcon.put(LAVATORY, ResourceIds4.seat_blue_lvtry4);
        seatIcon.put(GALLEY, ResourceIds4.seat_blue_glly4);
        seatIcon.put(CLOSET, ResourceIds4.seat_blue_clst4);
        // These two entries use the same resources that SeatIconMap uses for the same keys.
        seatIcon.put(AVAILABLE_NO_BRAND_SEAT, ResourceIds4.seat_red_arrow);
        seatIcon.put(BLOCKED_SEAT, ResourceIds4.seat_grey_block);
    }

}

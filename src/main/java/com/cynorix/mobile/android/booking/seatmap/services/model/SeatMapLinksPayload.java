package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * The payload of the web bridge's launch-seat-map command: the seat map link to open.
 */
public class SeatMapLinksPayload {

    @Expose
    private SeatMapLink seatMapLink;

    public SeatMapLink getSeatMapLink() {
        return seatMapLink;
    }
}

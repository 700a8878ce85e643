package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.mirivik.models.SeatMapParams;

/**
 * Tag of the seats carousel item: the seat map to open.
 */
public class SeatMapFlowParams {

    private final SeatMapParams seatMapParams;

    public SeatMapFlowParams(SeatMapParams seatMapParams) {
        this.seatMapParams = seatMapParams;
    }

    public SeatMapParams getSeatMapParams() {
        return seatMapParams;
    }
}

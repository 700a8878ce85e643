package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The seat picked on one segment: its number ("12A") and its description (the seat's cabin or
 * kind).
 */
public class ExpressCheckoutSeatSegmentModel implements ProguardJsonMappable {

    @Expose private String seatNumber;
    @Expose private String seatDescription;

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getSeatDescription() {
        return seatDescription;
    }
}

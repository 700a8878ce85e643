package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The cabin an upsell gives on one direction of a round or multi-city trip ("OUTBOUND",
 * "Delta Comfort+").
 */
public class ExpressCheckoutSelectedUpsellDetailModel implements ProguardJsonMappable {

    @Expose private String flightDirection;
    @Expose private String cabinName;

    public String getFlightDirection() {
        return flightDirection;
    }

    public String getCabinName() {
        return cabinName;
    }
}

package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

/**
 * The receipt of a bag purchase in a process-offer answer: the airports of the bags' route, which
 * the purchase confirmation screen shows.
 */
public class BagReceipt {

    @Expose
    private String originAirportCode;
    @Expose
    private String destinationAirportCode;

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }
}

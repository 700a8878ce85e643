package com.cynorix.mobile.services.bean.baggage;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The bags checked on a trip, per passenger, with the trip's origin and destination airport codes. */
public class GetBagsResponse implements Serializable {

    @Expose
    private List<BagsPassenger> bagsPassengers = new ArrayList<>();
    @Expose
    private String originCode;
    @Expose
    private String destinationCode;

    public List<BagsPassenger> getBagsPassengers() {
        return bagsPassengers;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    /** The bag tags of the passenger with these NINs; empty when the passenger has none. */
    public List<String> getCheckedInBagsForPax(String firstNIN, String lastNIN) {
        if (bagsPassengers != null) {
            for (BagsPassenger passenger : bagsPassengers) {
                if (firstNIN != null && firstNIN.equals(passenger.getFirstNIN())
                        && lastNIN != null && lastNIN.equals(passenger.getLastNIN())) {
                    return passenger.getBagTags();
                }
            }
        }
        return new ArrayList<>();
    }
}

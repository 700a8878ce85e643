/*
 * Wraps one flight leg's details and exposes its origin and destination codes plus a flight label.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;

public class FlightLegViewModel2 {
    private final FlightLegDetailDto legDetail;

    public FlightLegViewModel2(FlightLegDetailDto legDetail) {
        this.legDetail = legDetail;
    }



    public String getDestinationCode() {
        return legDetail.getDestinationCode();
    }

    public FlightLegDetailDto getLegDetail() {
        return legDetail;
    }

    /**
     * The label is the airline code, then the flight number, then ": ". For example, "XY" and
     * "123" give "XY123: ".
     */
    public String getFlightLabel() {
        return String.format("%s%s%s", legDetail.getAirlineCode(), legDetail.getFlightNumber(), ": ");
    }

    public String getOriginCode() {
        return legDetail.getOriginCode();
    }

}

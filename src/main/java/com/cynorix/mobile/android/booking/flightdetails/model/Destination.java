package com.cynorix.mobile.android.booking.flightdetails.model;

import com.google.gson.annotations.Expose;

/**
 * Destination airport of a flight leg.
 */
public class Destination {
    @Expose
    private String airportCode;
    @Expose
    private String airportName;

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

}

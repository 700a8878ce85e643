/*
 * Mutable form state for one flight leg: origin, destination, an optional connection airport and
 * the travel date.
 */
package com.cynorix.mobile.android.booking.flightbooking.model;

import java.util.GregorianCalendar;

public class FlightBookingFlightModel {

    private String originCode;
    private String destinationCode;
    private String connectionCode;
    private GregorianCalendar date;

    /**
     * Codes start empty rather than null, connectionCode stays null, and a null date means no date
     * has been picked yet.
     */
    FlightBookingFlightModel() {
        originCode = "";
        destinationCode = "";
        date = null;
    }

    /**
     * Shallow copy used to seed multi-city legs. The connection code is not carried over, and the
     * calendar object is shared, so mutating it through one model changes both.
     */
    FlightBookingFlightModel copy() {
        FlightBookingFlightModel newFlightModel = new FlightBookingFlightModel();
        newFlightModel.setOriginCode(originCode);
        newFlightModel.setDestinationCode(destinationCode);
        newFlightModel.setDate(date);
        return newFlightModel;
    }

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    public void setConnectionCode(String connectionCode) {
        this.connectionCode = connectionCode;
    }

    public GregorianCalendar getDate() {
        return date;
    }

    public void setDate(GregorianCalendar date) {
        this.date = date;
    }
}

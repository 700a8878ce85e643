/*
 * Mutable holder for one leg being edited. Origin and destination codes start as empty strings,
 * while the connection code and the calendar date start as null. Instances can only be created
 * inside this package, through FlightBookingSearchCriteria or copy.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model;

import java.util.GregorianCalendar;

//Class used for both multiCity and OneWay/RoundTrip options.
//->For OW/RT, the connectionCode is not in use.
public class FlightBookingFlightModel {
    private String originCode = "";
    private String destinationCode = "";
    private String connectionCode;
    /**
     * Null until set. FlightBookingSearchCriteria turns a null date into the current time for
     * one-way and round-trip legs, and drops an undated multi-city leg.
     */
    private GregorianCalendar date = null;

    FlightBookingFlightModel() {

    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public GregorianCalendar getDate() {
        return date;
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setDate(GregorianCalendar date) {
        this.date = date;
    }

    public void setConnectionCode(String connectionCode) {
        this.connectionCode = connectionCode;
    }

    /**
     * Copies origin, destination and date but not connectionCode, which stays null. The date is
     * the same GregorianCalendar object, so changing that calendar in place affects both models.
     */
    FlightBookingFlightModel copy() {
        FlightBookingFlightModel copy = new FlightBookingFlightModel();

        copy.setOriginCode(originCode);
        copy.setDestinationCode(destinationCode);
        copy.setDate(date);
        return copy;
    }
}

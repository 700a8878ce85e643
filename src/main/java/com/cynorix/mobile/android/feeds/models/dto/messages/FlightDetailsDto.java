/*
 * Read-only holder for the flight part of a message, filled by Gson; with no setters, its fields
 * are set only by deserialization, and a key missing from the JSON leaves its getter returning
 * null.
 */
package com.cynorix.mobile.android.feeds.models.dto.messages;

import com.google.gson.annotations.Expose;

public class FlightDetailsDto {

    @Expose
    private String confirmationNumber;
    @Expose
    private String flightDepartureDate;
    @Expose
    private String flightDestinationCode;
    @Expose
    private String flightNum;
    @Expose
    private String flightOriginCode;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getFlightDepartureDate() {
        return flightDepartureDate;
    }

    public String getFlightDestinationCode() {
        return flightDestinationCode;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public String getFlightOriginCode() {
        return flightOriginCode;
    }

}

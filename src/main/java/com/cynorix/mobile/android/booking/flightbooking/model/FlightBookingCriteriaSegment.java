/*
 * Gson-mapped leg of a search request holding a departure date string, an origin, a destination
 * and an optional connection airport. All four fields are set once here and then only read.
 */
package com.cynorix.mobile.android.booking.flightbooking.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class FlightBookingCriteriaSegment implements ProguardJsonMappable {
    @Expose
    private String departureDate;
    @Expose
    private String origin;
    @Expose
    private String destination;
    @Expose
    private String connectionAirport;

    /**
     * connectionAirport may be null. One-way and round-trip legs pass null, and multi-city legs
     * pass the flight's connection code, which may itself be null.
     */
    public FlightBookingCriteriaSegment(String departureDate, String origin, String destination, String connectionAirport) {
        this.departureDate = departureDate;
        this.origin = origin;
        this.destination = destination;
        this.connectionAirport = connectionAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getConnectionAirport() {
        return connectionAirport;
    }
}

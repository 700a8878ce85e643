package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One flight of a passenger's new reshop itinerary: carrier and flight number, airports, cabin,
 * seat and the fare paid for it.
 */
public class ReshopSegments implements ProguardJsonMappable {

    @Expose private String operatingCarrier;
    @Expose private String flightNumber;
    @Expose private String origin;
    @Expose private String destination;
    @Expose private String cabinName;
    @Expose private String seatNumber;
    @Expose private SegmentFare fare;

    public String getOperatingCarrier() {
        return operatingCarrier;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public SegmentFare getFare() {
        return fare;
    }

    /** The fare of a segment, as the service formats it for display. */
    public static class SegmentFare implements ProguardJsonMappable {

        @Expose private String formattedPrice;

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}

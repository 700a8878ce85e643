package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One itinerary (trip) of the express checkout as the bridge renders it: its label ("Outbound",
 * "Flight 2"), flight numbers, departure date and times, airports, cabin, stops, the brand's
 * gradient colours, and per segment the layover and the operating carrier.
 */
public class ExpressCheckoutItineraryModel implements ProguardJsonMappable {

    @Expose private String label;
    @Expose private String flightNumber;
    @Expose private String departDate;
    @Expose private String departureTime;
    @Expose private String arriveTime;
    @Expose private String origin;
    @Expose private String destination;
    @Expose private String cabinName;
    @Expose private String stops;
    @Expose private String brandGradientColorStart;
    @Expose private String brandGradientColorEnd;
    @Expose private List<Segment> segments = new ArrayList<>();

    /** A segment's flight number, its layover (city, region, hours, minutes) and its operator. */
    public static class Segment implements ProguardJsonMappable {
        @Expose private String flightNumber;
        @Expose private String layoverCityName;
        @Expose private String layoverCityRegion;
        @Expose private String layoverHours;
        @Expose private String layoverMinutes;
        @Expose private String operatedBy;

        public String getFlightNumber() {
            return flightNumber;
        }

        public String getLayoverCityName() {
            return layoverCityName;
        }

        public String getLayoverCityRegion() {
            return layoverCityRegion;
        }

        public String getLayoverHours() {
            return layoverHours;
        }

        public String getLayoverMinutes() {
            return layoverMinutes;
        }

        /** The partner airline operating the segment; null when the airline itself operates it. */
        public String getOperatedBy() {
            return operatedBy;
        }
    }

    public String getLabel() {
        return label;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArriveTime() {
        return arriveTime;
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

    public String getStops() {
        return stops;
    }

    public String getBrandGradientColorStart() {
        return brandGradientColorStart;
    }

    public String getBrandGradientColorEnd() {
        return brandGradientColorEnd;
    }

    public List<Segment> getSegments() {
        return segments;
    }
}

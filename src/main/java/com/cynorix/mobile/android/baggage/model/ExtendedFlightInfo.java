package com.cynorix.mobile.android.baggage.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Calendar;

/** The flight a bag event belongs to, with the text shown under the event. */
public class ExtendedFlightInfo implements ProguardJsonMappable, Serializable {

    @Expose
    private String flightNumber;

    @Expose
    private String departureAirportCode;

    @Expose
    private String arrivalAirportCode;

    @Expose
    private String departureDate;

    @Expose
    private String additionalDetail;

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    /** The departure date as sent ("MMM dd, yyyy hh:mm:ss a"), or null when it is missing or unreadable. */
    public Calendar getDepartureDate() {
        return BagStatus.parseDate(departureDate);
    }

    public String getAdditionalDetail() {
        return additionalDetail;
    }
}

package com.cynorix.mobile.services.bean.schedules;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** One leg of a scheduled trip ("flightScheduleFlightLegTOList"): the flight, its airports and times and who flies it. */
public class FlightScheduleFlightLegTOList implements Serializable {
    @Expose
    private String flightNumber;
    @Expose
    private String operatedByCarrierName;
    @Expose
    private String departureAirportCode;
    @Expose
    private String arrivalAirportCode;
    @Expose
    private String departureDateTime;
    @Expose
    private String arrivalDateTime;

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOperatedByCarrierName() {
        return operatedByCarrierName;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }
}

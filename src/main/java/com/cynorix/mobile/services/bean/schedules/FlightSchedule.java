package com.cynorix.mobile.services.bean.schedules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The schedule between two airports on a day ("flightScheduleTO"): the trips that fly it. */
public class FlightSchedule implements Serializable {
    private String departureAirportCode;
    private String arrivalAirportCode;
    private String departureDate;
    private final List<FlightScheduleSliceTOList> flightScheduleSliceTOList = new ArrayList<>();

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public List<FlightScheduleSliceTOList> getFlightScheduleSliceTOList() {
        return flightScheduleSliceTOList;
    }
}

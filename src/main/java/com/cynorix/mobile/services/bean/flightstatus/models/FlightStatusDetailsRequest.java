package com.cynorix.mobile.services.bean.flightstatus.models;

/**
 * Which flight's status to get (airline, flight number, today's date and the flight's date, both
 * yyyy-MM-dd) and what to include with it (amenities of a cabin, performance, position, the
 * inbound flight).
 */
public class FlightStatusDetailsRequest {

    private final String airlineCode;
    private final String flightNumber;
    private final String todayDate;
    private final String flightOriginDate;
    private final String amenitiesCabinCode;
    private final Boolean retrieveAmenities;
    private final Boolean retrieveFlightPerformance;
    private final Boolean retrieveFlightPosition;
    private final Boolean retrieveInboundFlightStatus;

    public FlightStatusDetailsRequest(String airlineCode, String flightNumber, String todayDate, String flightOriginDate,
                                      String amenitiesCabinCode, Boolean retrieveAmenities, Boolean retrieveFlightPerformance,
                                      Boolean retrieveFlightPosition, Boolean retrieveInboundFlightStatus) {
        this.airlineCode = airlineCode;
        this.flightNumber = flightNumber;
        this.todayDate = todayDate;
        this.flightOriginDate = flightOriginDate;
        this.amenitiesCabinCode = amenitiesCabinCode;
        this.retrieveAmenities = retrieveAmenities;
        this.retrieveFlightPerformance = retrieveFlightPerformance;
        this.retrieveFlightPosition = retrieveFlightPosition;
        this.retrieveInboundFlightStatus = retrieveInboundFlightStatus;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getFlightOriginDate() {
        return flightOriginDate;
    }
}

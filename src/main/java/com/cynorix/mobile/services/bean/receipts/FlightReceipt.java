package com.cynorix.mobile.services.bean.receipts;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One flight line of a receipt: flight number and status, airline, class of service, departure
 * date (formatted for display) and the origin and destination airports with their names.
 */
public class FlightReceipt implements Serializable {

    @Expose
    private String flightNumber;
    @Expose
    private String flightStatus;
    @Expose
    private String airlineCode;
    @Expose
    private String classOfService;
    @Expose
    private String dateOfDeparture;
    @Expose
    private String originCode;
    @Expose
    private String originName;
    @Expose
    private String destinationCode;
    @Expose
    private String destinationName;

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getClassOfService() {
        return classOfService;
    }

    public void setClassOfService(String classOfService) {
        this.classOfService = classOfService;
    }

    public String getDateOfDeparture() {
        return dateOfDeparture;
    }

    public void setDateOfDeparture(String dateOfDeparture) {
        this.dateOfDeparture = dateOfDeparture;
    }

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }
}

/*
 * Holds one flight leg as plain strings for JSON mapping. TripsBrandsRequest sends a list of
 * these, and TripsBrandsRepository reads the origin, destination and flight number of the first
 * one to build the displayed segment. Accessors only get and set the values, with no validation or
 * conversion.
 */
package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * {@link ProguardJsonMappable} representation of a flight leg.
 */
public class Leg implements ProguardJsonMappable {
    @Expose
    private String airlineCode;
    @Expose
    private String classOfService;
    @Expose
    private String destinationAirportCode;
    @Expose
    private String destinationCity;
    @Expose
    private String flightNumber;
    @Expose
    private String originAirportCode;
    @Expose
    private String schedLocalDepartDate;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getClassOfService() {
        return classOfService;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getSchedLocalDepartDate() {
        return schedLocalDepartDate;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setClassOfService(String classOfService) {
        this.classOfService = classOfService;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public void setSchedLocalDepartDate(String schedLocalDepartDate) {
        this.schedLocalDepartDate = schedLocalDepartDate;
    }
}

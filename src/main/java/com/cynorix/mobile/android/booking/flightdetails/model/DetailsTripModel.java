package com.cynorix.mobile.android.booking.flightdetails.model;

import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * A trip of the flight details: its times, airports, cabins and flights.
 */
public class DetailsTripModel {
    @Expose
    private String tripDepartureTime;
    @Expose
    private String tripArrivalTime;
    @Expose
    private String scheduledDepartureLocalTime;
    @Expose
    private String scheduledArrivalLocalTime;
    @Expose
    private String originAirportCode;
    @Expose
    private String originAirportName;
    @Expose
    private String originCity;
    @Expose
    private String destAirportCode;
    @Expose
    private String destinationAirportName;
    @Expose
    private String destCity;
    @Expose
    private List<CabinDetailModel> cabinDetailModels;
    @Expose
    private List<Flight> flights;

    public String getTripDepartureTime() {
        return tripDepartureTime;
    }

    public void setTripDepartureTime(String tripDepartureTime) {
        this.tripDepartureTime = tripDepartureTime;
    }

    public String getTripArrivalTime() {
        return tripArrivalTime;
    }

    public void setTripArrivalTime(String tripArrivalTime) {
        this.tripArrivalTime = tripArrivalTime;
    }

    public String getScheduledDepartureLocalTime() {
        return scheduledDepartureLocalTime;
    }

    public void setScheduledDepartureLocalTime(String scheduledDepartureLocalTime) {
        this.scheduledDepartureLocalTime = scheduledDepartureLocalTime;
    }

    public String getScheduledArrivalLocalTime() {
        return scheduledArrivalLocalTime;
    }

    public void setScheduledArrivalLocalTime(String scheduledArrivalLocalTime) {
        this.scheduledArrivalLocalTime = scheduledArrivalLocalTime;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public String getOriginAirportName() {
        return originAirportName;
    }

    public void setOriginAirportName(String originAirportName) {
        this.originAirportName = originAirportName;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public String getDestAirportCode() {
        return destAirportCode;
    }

    public void setDestAirportCode(String destAirportCode) {
        this.destAirportCode = destAirportCode;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public List<CabinDetailModel> getCabinDetailModels() {
        return cabinDetailModels;
    }

    public void setCabinDetailModels(List<CabinDetailModel> cabinDetailModels) {
        this.cabinDetailModels = cabinDetailModels;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

}

package com.cynorix.mobile.android.booking.flightdetails.model;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.booking.checkout.services.model.LayoverModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Amenities;
import com.cynorix.mobile.android.core.domain.booking.flightdetails.TerminalInfoModel;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * One flight leg shown on the flight details screen.
 */
public class Flight {
    @Expose
    private String flightNumber;
    @Expose
    private int legId;
    @Expose
    private String aircraftName;
    @Expose
    private String departureDate;
    @Expose
    private String departureTime;
    @Expose
    private String arrivalDate;
    @Expose
    private String arrivalTime;
    @Expose
    private Carrier marketAirline;
    @Expose
    private Carrier operatingAirline;
    @Expose
    private Origin origin;
    @Expose
    private Destination destination;
    @Expose
    private TerminalInfoModel originTerminal;
    @Expose
    private TerminalInfoModel destinationTerminal;
    @Expose
    private LayoverModel layoverModel;
    @Expose
    private List<Amenities> amenities;
    @Expose
    private List<Link> links;

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public int getLegId() {
        return legId;
    }

    public void setLegId(int legId) {
        this.legId = legId;
    }

    public String getAircraftName() {
        return aircraftName;
    }

    public void setAircraftName(String aircraftName) {
        this.aircraftName = aircraftName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Carrier getMarketAirline() {
        return marketAirline;
    }

    public void setMarketAirline(Carrier marketAirline) {
        this.marketAirline = marketAirline;
    }

    public Carrier getOperatingAirline() {
        return operatingAirline;
    }

    public void setOperatingAirline(Carrier operatingAirline) {
        this.operatingAirline = operatingAirline;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public TerminalInfoModel getOriginTerminal() {
        return originTerminal;
    }

    public void setOriginTerminal(TerminalInfoModel originTerminal) {
        this.originTerminal = originTerminal;
    }

    public TerminalInfoModel getDestinationTerminal() {
        return destinationTerminal;
    }

    public void setDestinationTerminal(TerminalInfoModel destinationTerminal) {
        this.destinationTerminal = destinationTerminal;
    }

    public LayoverModel getLayoverModel() {
        return layoverModel;
    }

    public void setLayoverModel(LayoverModel layoverModel) {
        this.layoverModel = layoverModel;
    }

    public List<Amenities> getAmenities() {
        return amenities;
    }

    public void setAmenities(List<Amenities> amenities) {
        this.amenities = amenities;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

}

package com.cynorix.mobile.android.checkin.model;

import java.util.ArrayList;
import java.util.List;

/** A segment offered an upgrade: its flight and date, the crew, employee and corporate flags, passengers and cabins. */
public class UpgradeSegment {
    private String segmentId;
    private String origin;
    private String destination;
    private String flightNumber;
    private String date;
    private Boolean crewIndicator;
    private Boolean employeeCobusIndicator;
    private Boolean corporateBooking;
    private List<UpgradePassenger> passengers = new ArrayList<>();
    private List<UpgradeCabin> cabins = new ArrayList<>();

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public List<UpgradePassenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<UpgradePassenger> passengers) {
        this.passengers = passengers;
    }

    public List<UpgradeCabin> getCabins() {
        return cabins;
    }

    public void setCabins(List<UpgradeCabin> cabins) {
        this.cabins = cabins;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Boolean getCrewIndicator() {
        return crewIndicator;
    }

    public void setCrewIndicator(Boolean crewIndicator) {
        this.crewIndicator = crewIndicator;
    }

    public Boolean getEmployeeCobusIndicator() {
        return employeeCobusIndicator;
    }

    public void setEmployeeCobusIndicator(Boolean employeeCobusIndicator) {
        this.employeeCobusIndicator = employeeCobusIndicator;
    }

    public Boolean getCorporateBooking() {
        return corporateBooking;
    }

    public void setCorporateBooking(Boolean corporateBooking) {
        this.corporateBooking = corporateBooking;
    }
}

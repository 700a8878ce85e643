package com.cynorix.mobile.android.checkin.model;

import java.util.ArrayList;
import java.util.List;

/** A segment offered an upgrade: its flight, passengers and cabins. */
public class UpgradeSegment {
    private String segmentId;
    private String origin;
    private String destination;
    private String flightNumber;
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
}

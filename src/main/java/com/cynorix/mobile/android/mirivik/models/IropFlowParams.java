package com.cynorix.mobile.android.mirivik.models;

/**
 * What the rebooking flow needs after an irregular operation (IROP): the trip, the flight and
 * route, the IROP type and the passenger's name.
 */
public class IropFlowParams {

    private final String recordLocator;
    private final String flightNumber;
    private final String originCode;
    private final String destinationCode;
    private final String iropType;
    private final String passengerFirstName;
    private final String passengerLastName;
    private final boolean itineraryCleaned;

    public IropFlowParams(String recordLocator, String flightNumber, String originCode, String destinationCode,
                          String iropType, String passengerFirstName, String passengerLastName,
                          boolean itineraryCleaned) {
        this.recordLocator = recordLocator;
        this.flightNumber = flightNumber;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.iropType = iropType;
        this.passengerFirstName = passengerFirstName;
        this.passengerLastName = passengerLastName;
        this.itineraryCleaned = itineraryCleaned;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getIropType() {
        return iropType;
    }

    public String getPassengerFirstName() {
        return passengerFirstName;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public boolean isItineraryCleaned() {
        return itineraryCleaned;
    }
}

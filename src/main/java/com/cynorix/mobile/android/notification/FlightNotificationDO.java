package com.cynorix.mobile.android.notification;

/**
 * A flight notification registration as the trips database keeps it: the registration's sequence
 * number, and the trip, flight and local departure it is for.
 */
public class FlightNotificationDO {

    private final String registrationSequenceNumber;
    private final String recordLocator;
    private final String flightNumber;
    private final String localFlightDate;

    public FlightNotificationDO(String registrationSequenceNumber, String recordLocator, String flightNumber,
                                String localFlightDate) {
        this.registrationSequenceNumber = registrationSequenceNumber;
        this.recordLocator = recordLocator;
        this.flightNumber = flightNumber;
        this.localFlightDate = localFlightDate;
    }

    public String getRegistrationSequenceNumber() {
        return registrationSequenceNumber;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getLocalFlightDate() {
        return localFlightDate;
    }

    /** These registrations are made for trips, not from the flight status screen. */
    public boolean isForFlightStatus() {
        return false;
    }
}

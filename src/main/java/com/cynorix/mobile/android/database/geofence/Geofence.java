package com.cynorix.mobile.android.database.geofence;

/**
 * A row of the geofences table: a trip (record locator) with the arrival and departure airport
 * codes a location notification was registered for.
 */
public class Geofence {

    private final String recordLocator;
    private final String arrivalCode;
    private final String departureCode;

    public Geofence(String recordLocator, String arrivalCode, String departureCode) {
        this.recordLocator = recordLocator;
        this.arrivalCode = arrivalCode;
        this.departureCode = departureCode;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    public String getDepartureCode() {
        return departureCode;
    }
}

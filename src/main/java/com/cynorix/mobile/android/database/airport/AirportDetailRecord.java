package com.cynorix.mobile.android.database.airport;

import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation;

/**
 * A row of the airport_details table: an airport the user looked at, whether it has a Sky Club,
 * whether its Sky Club data was already read, its position, and whether the user searched it
 * (the recent Sky Club searches). dateOfLookup stays null until the database stamps it on save.
 */
public class AirportDetailRecord {

    private final String airportName;
    private final String airportCode;
    private boolean hasPeltaNia;
    private double latitude;
    private double longitude;
    private boolean peltaNiaDataEntered;
    private boolean searched;
    private String dateOfLookup;

    public AirportDetailRecord(String airportName, String airportCode, boolean hasPeltaNia, double latitude,
                               double longitude, boolean peltaNiaDataEntered) {
        this.airportName = airportName;
        this.airportCode = airportCode;
        this.hasPeltaNia = hasPeltaNia;
        this.latitude = latitude;
        this.longitude = longitude;
        this.peltaNiaDataEntered = peltaNiaDataEntered;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public boolean isHasPeltaNia() {
        return hasPeltaNia;
    }

    public void setHasPeltaNia(boolean hasPeltaNia) {
        this.hasPeltaNia = hasPeltaNia;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLocation(AirportLocation location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public boolean isPeltaNiaDataEntered() {
        return peltaNiaDataEntered;
    }

    public void setPeltaNiaDataEntered(boolean peltaNiaDataEntered) {
        this.peltaNiaDataEntered = peltaNiaDataEntered;
    }

    public boolean isSearched() {
        return searched;
    }

    public void setSearched(boolean searched) {
        this.searched = searched;
    }

    public String getDateOfLookup() {
        return dateOfLookup;
    }
}

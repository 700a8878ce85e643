package com.cynorix.mobile.android.database.airport;

import android.app.Activity;

import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;
import com.cynorix.mobile.android.database.DatabaseHelper;

import app.lounges.PeltaNiaDataStore;

/**
 * Reads and keeps the airport_details record of an airport: whether it has a Sky Club (from the
 * stored Sky Club data) and whether the user searched its Sky Clubs. A record whose Sky Club flag
 * was not read yet (saved by the map look-up) gets it on the next fetch.
 */
public class AirportPeltaNiaFetcher {

    private final Activity activity;

    public AirportPeltaNiaFetcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The airport's record. With createIfMissing, a missing record is built from the airport
     * database and saved, and a record without its Sky Club flag gets it, so the result is never
     * null; without it, only the stored record (or null) is returned and nothing is written.
     */
    public AirportDetailRecord getAirportDetailRecord(String airportCode, boolean createIfMissing) {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        try {
            AirportDetailRecord record = databaseHelper.getAirportDetailRecord(airportCode);
            if (createIfMissing && (record == null || !record.isPeltaNiaDataEntered())) {
                record = fillPeltaNiaData(airportCode, record);
                databaseHelper.saveAirportDetailRecord(record);
            }
            return record;
        } finally {
            databaseHelper.closeDatabase();
        }
    }

    /**
     * Marks the airport as searched (or not) for the recent Sky Club searches, creating its record
     * when there is none.
     */
    public void updateAirportDetailRecord(String airportCode, boolean searched) {
        AirportDetailRecord record = getAirportDetailRecord(airportCode, true);
        record.setSearched(searched);
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        try {
            databaseHelper.saveAirportDetailRecord(record);
        } finally {
            databaseHelper.closeDatabase();
        }
    }

    private AirportDetailRecord fillPeltaNiaData(String airportCode, AirportDetailRecord record) {
        boolean hasPeltaNia = new PeltaNiaDataStore(activity).hasPeltaNiaAt(airportCode);
        if (record == null) {
            AirportsItem airport = IAirportDatabaseManager.getAirportDatabaseInstance(activity)
                    .getAirportsItem(activity, airportCode);
            String name = airport != null ? airport.getName() : null;
            double latitude = airport != null ? airport.getLat() : 0.0;
            double longitude = airport != null ? airport.getLong() : 0.0;
            return new AirportDetailRecord(name, airportCode, hasPeltaNia, latitude, longitude, true);
        }
        record.setHasPeltaNia(hasPeltaNia);
        record.setPeltaNiaDataEntered(true);
        return record;
    }
}

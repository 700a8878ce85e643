package com.cynorix.mobile.android.database.flightschedules;

/**
 * A flight schedule search the user made, or an upcoming flight of a trip: route, departing
 * date and when it was looked up. Records order by departing date.
 */
public class FlightSchedulesTrackingRecord implements Comparable<FlightSchedulesTrackingRecord> {

    private final String departingCityCode;
    private final String arrivalCityCode;
    private final String departingDate;
    private final String dateOfLookup;
    private final int id;

    public FlightSchedulesTrackingRecord(String departingCityCode, String arrivalCityCode, String departingDate,
                                         String dateOfLookup, int id) {
        this.departingCityCode = departingCityCode;
        this.arrivalCityCode = arrivalCityCode;
        this.departingDate = departingDate;
        this.dateOfLookup = dateOfLookup;
        this.id = id;
    }

    public String getDepartingCityCode() {
        return departingCityCode;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public String getDepartingDate() {
        return departingDate;
    }

    public String getDateOfLookup() {
        return dateOfLookup;
    }

    public int getId() {
        return id;
    }

    /** Earlier departing dates first (ISO date text orders as dates); a missing date last. */
    @Override
    public int compareTo(FlightSchedulesTrackingRecord other) {
        if (departingDate == null || other.departingDate == null) {
            return departingDate == null ? (other.departingDate == null ? 0 : 1) : -1;
        }
        return departingDate.compareTo(other.departingDate);
    }
}

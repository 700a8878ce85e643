package com.cynorix.mobile.android.database.flightstatus;

/**
 * A flight status search the user made, or an upcoming flight of a trip: route, flight number,
 * when it was looked up, whether the search found several flights (1) or one (0), and the
 * departure time for trip flights.
 */
public class FlightStatusRecord {

    private final String departureCityCode;
    private final String arrivalCityCode;
    private final String flightNumber;
    private final String dateOfLookup;
    private final int hasMultipleFlights;
    private final int id;
    private final String departureDateTime;

    public FlightStatusRecord(String departureCityCode, String arrivalCityCode, String flightNumber,
                              String dateOfLookup, int hasMultipleFlights, int id, String departureDateTime) {
        this.departureCityCode = departureCityCode;
        this.arrivalCityCode = arrivalCityCode;
        this.flightNumber = flightNumber;
        this.dateOfLookup = dateOfLookup;
        this.hasMultipleFlights = hasMultipleFlights;
        this.id = id;
        this.departureDateTime = departureDateTime;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDateOfLookup() {
        return dateOfLookup;
    }

    public int getHasMultipleFlights() {
        return hasMultipleFlights;
    }

    public int getId() {
        return id;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }
}

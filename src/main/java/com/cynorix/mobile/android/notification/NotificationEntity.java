package com.cynorix.mobile.android.notification;

/**
 * A flight the customer registered for flight notifications, as the local database keeps it:
 * flight number, airline, departure date (yyyy-MM-dd) and departure airport.
 */
public class NotificationEntity {

    private final String flightNumber;
    private final String airlineCode;
    private final String date;
    private final String departureAirport;

    public NotificationEntity(String flightNumber, String airlineCode, String date, String departureAirport) {
        this.flightNumber = flightNumber;
        this.airlineCode = airlineCode;
        this.date = date;
        this.departureAirport = departureAirport;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getDate() {
        return date;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }
}

package com.cynorix.mobile.android.booking.reshop.view;

/**
 * Taps on a reshop flight search row: the origin (1) or destination (2) airport field, the date
 * field, and an origin/destination pair typed in.
 */
public interface ReshopFlightSearchListener {
    void airportSearch(int stringRes);

    void openDatePicker();

    void updateOriginDestination(String departureCode, String arrivalCode);
}

/*
 * Holds one preformatted passenger-details string for an exit-row entry and returns it unchanged.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

public class ExitRowPassengersViewModel {

    private String passengerDetails;

    public ExitRowPassengersViewModel(String passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public String getPassengerDetailsText() {
        return passengerDetails;
    }
}

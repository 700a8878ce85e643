package com.cynorix.mobile.android.skyMilesEnrollment.booking;

/**
 * The booking an enrollment started from: its confirmation number and the passenger's name, used to fetch the PNR.
 */
public class BookingDetails {
    private final String confirmationNumber;
    private final String firstName;
    private final String lastName;

    public BookingDetails(String confirmationNumber, String firstName, String lastName) {
        this.confirmationNumber = confirmationNumber;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}

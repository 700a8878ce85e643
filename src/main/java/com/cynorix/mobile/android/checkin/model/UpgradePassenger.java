package com.cynorix.mobile.android.checkin.model;

/** A passenger of a segment offered an upgrade. */
public class UpgradePassenger {
    private String passengerNin;
    private String firstName;
    private String lastName;
    private String customerId;

    public String getPassengerNin() {
        return passengerNin;
    }

    public void setPassengerNin(String passengerNin) {
        this.passengerNin = passengerNin;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

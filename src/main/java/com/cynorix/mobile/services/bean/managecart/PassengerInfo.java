package com.cynorix.mobile.services.bean.managecart;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The passenger a cart product is for: their number on the trip, name and email address. */
public class PassengerInfo implements Serializable {
    @Expose
    private String passengerNumber;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String emailId;

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }
}

package com.cynorix.mobile.android.ssrs.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the special-services screen needs about the passenger and trip it is opened for; sent as an
 * intent extra.
 */
public class SpecialServicesExtraDto implements Serializable {

    private int linkSource;
    private String confirmationNumber;
    private String firstName;
    private String lastName;
    private String passengerFirstNIN;
    private String passengerLastNIN;
    private ArrayList<String> flightNumbers = new ArrayList<>();
    private String flightDateTime;
    private String phoneNumber;

    public int getLinkSource() {
        return linkSource;
    }

    public void setLinkSource(int linkSource) {
        this.linkSource = linkSource;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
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

    public String getPassengerFirstNIN() {
        return passengerFirstNIN;
    }

    public void setPassengerFirstNIN(String passengerFirstNIN) {
        this.passengerFirstNIN = passengerFirstNIN;
    }

    public String getPassengerLastNIN() {
        return passengerLastNIN;
    }

    public void setPassengerLastNIN(String passengerLastNIN) {
        this.passengerLastNIN = passengerLastNIN;
    }

    public List<String> getFlightNumbers() {
        return flightNumbers;
    }

    public void setFlightNumbers(List<String> flightNumbers) {
        this.flightNumbers = flightNumbers == null ? new ArrayList<>() : new ArrayList<>(flightNumbers);
    }

    public String getFlightDateTime() {
        return flightDateTime;
    }

    public void setFlightDateTime(String flightDateTime) {
        this.flightDateTime = flightDateTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

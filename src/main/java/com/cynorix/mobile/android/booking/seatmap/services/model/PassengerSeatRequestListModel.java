package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One passenger of a seat save request, with their seat request on each flight leg.
 */
public class PassengerSeatRequestListModel {

    @Expose
    private String passengerReferenceId;
    @Expose
    private String customerId;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private String suffix;
    @Expose
    private String age;
    @Expose
    private String passengerType;
    @Expose
    private String passengerTypeLabelText;
    @Expose
    private boolean defaultName;
    @Expose
    private boolean loggedInCustomer;
    @Expose
    private String associatedPassengerName;
    @Expose
    private String associatedLapInfantPassengerReferenceId;
    @Expose
    private boolean associatedLapInfantPassengerDefaultName;
    @Expose
    private List<SeatRequestListModel> seatRequestList = new ArrayList<>();

    public String getPassengerReferenceId() {
        return passengerReferenceId;
    }

    public void setPassengerReferenceId(String passengerReferenceId) {
        this.passengerReferenceId = passengerReferenceId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setPassengerTypeLabelText(String passengerTypeLabelText) {
        this.passengerTypeLabelText = passengerTypeLabelText;
    }

    public void setDefaultName(boolean defaultName) {
        this.defaultName = defaultName;
    }

    public void setLoggedInCustomer(boolean loggedInCustomer) {
        this.loggedInCustomer = loggedInCustomer;
    }

    public void setAssociatedPassengerName(String associatedPassengerName) {
        this.associatedPassengerName = associatedPassengerName;
    }

    public void setAssociatedLapInfantPassengerReferenceId(String associatedLapInfantPassengerReferenceId) {
        this.associatedLapInfantPassengerReferenceId = associatedLapInfantPassengerReferenceId;
    }

    public void setAssociatedLapInfantPassengerDefaultName(boolean associatedLapInfantPassengerDefaultName) {
        this.associatedLapInfantPassengerDefaultName = associatedLapInfantPassengerDefaultName;
    }

    public List<SeatRequestListModel> getSeatRequestList() {
        return seatRequestList;
    }

    public void setSeatRequestList(List<SeatRequestListModel> seatRequestList) {
        this.seatRequestList = seatRequestList;
    }
}

/*
 * Plain mutable holder for one passenger's seat selection: a name, a type label, a string
 * reference id, an int associated reference id and the seat numbers still pending. All are set and
 * read through setters and getters with no validation.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import java.util.List;

public class PassengerSeatSelectionModel {
    /**
     * The setter stores the list it is given, so later changes the caller makes to that list show
     * through the getter.
     */
    private List<String> pendingSeatNumberList;
    private String passengerName;
    private String passengerReferenceId;
    private String passengerTypeLabel;
    /**
     * Unlike passengerReferenceId this is an int, so an unset value reads as 0 rather than null.
     */
    private int associatePassengerReferenceId;

    public List<String> getPendingSeatNumberList() {
        return pendingSeatNumberList;
    }

    public void setPendingSeatNumberList(List<String> pendingSeatNumberList) {
        this.pendingSeatNumberList = pendingSeatNumberList;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerReferenceId() {
        return passengerReferenceId;
    }

    public void setPassengerReferenceId(String passengerReferenceId) {
        this.passengerReferenceId = passengerReferenceId;
    }

    public String getPassengerTypeLabel() {
        return passengerTypeLabel;
    }

    public void setPassengerTypeLabel(String passengerTypeLabel) {
        this.passengerTypeLabel = passengerTypeLabel;
    }

    public int getAssociatePassengerReferenceId() {
        return associatePassengerReferenceId;
    }

    public void setAssociatePassengerReferenceId(int associatePassengerReferenceId) {
        this.associatePassengerReferenceId = associatePassengerReferenceId;
    }
}

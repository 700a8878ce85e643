package com.cynorix.mobile.android.core.domain.checkin.response;

import com.google.gson.annotations.Expose;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A passenger of a check-in and the flights (with seats) they hold.
 */
@Keep
public class Passenger {
    @Expose
    private String customerId;
    @Expose
    private String passengerNumber;
    @Expose
    private String passengerFirstName;
    @Expose
    private String passengerLastName;
    @Expose
    private String passengerFirstNameNum;
    @Expose
    private String passengerLastNameNum;
    @Expose
    private List<TripSegment> tripSegments;
    @Expose
    private DigitalId digitalId;
    @Expose
    public boolean hasMilitaryBags;
    @Expose
    public boolean checkedIn;
    @Expose
    private boolean infant;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getPassengerFirstName() {
        return passengerFirstName;
    }

    public void setPassengerFirstName(String passengerFirstName) {
        this.passengerFirstName = passengerFirstName;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public void setPassengerLastName(String passengerLastName) {
        this.passengerLastName = passengerLastName;
    }

    public String getPassengerFirstNameNum() {
        return passengerFirstNameNum;
    }

    public void setPassengerFirstNameNum(String passengerFirstNameNum) {
        this.passengerFirstNameNum = passengerFirstNameNum;
    }

    public String getPassengerLastNameNum() {
        return passengerLastNameNum;
    }

    public void setPassengerLastNameNum(String passengerLastNameNum) {
        this.passengerLastNameNum = passengerLastNameNum;
    }

    public List<TripSegment> getTripSegments() {
        return tripSegments;
    }

    public void setTripSegments(List<TripSegment> tripSegments) {
        this.tripSegments = tripSegments;
    }

    public DigitalId getDigitalId() {
        return digitalId;
    }

    public void setDigitalId(DigitalId digitalId) {
        this.digitalId = digitalId;
    }

    public boolean isHasMilitaryBags() {
        return hasMilitaryBags;
    }

    public void setHasMilitaryBags(boolean hasMilitaryBags) {
        this.hasMilitaryBags = hasMilitaryBags;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public boolean isInfant() {
        return infant;
    }

    public void setInfant(boolean infant) {
        this.infant = infant;
    }

    /** Whether the passenger may use a digital (touchless) ID. */
    @Keep
    public static class DigitalId {
        @Expose
        private Boolean digitalIdEligible;

        public Boolean getDigitalIdEligible() {
            return digitalIdEligible;
        }

        public void setDigitalIdEligible(Boolean digitalIdEligible) {
            this.digitalIdEligible = digitalIdEligible;
        }
    }
}

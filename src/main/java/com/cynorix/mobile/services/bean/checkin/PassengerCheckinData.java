package com.cynorix.mobile.services.bean.checkin;

/**
 * One passenger's outcome of a check-in: whether it went through, their customer id, and whether their boarding pass was issued.
 */
public class PassengerCheckinData {

    private String passengerNumber;
    private String customerId;
    private boolean successful;
    private boolean successfulEBP;

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean hasSuccessfulEBP() {
        return successfulEBP;
    }

    public void setSuccessfulEBP(boolean successfulEBP) {
        this.successfulEBP = successfulEBP;
    }
}

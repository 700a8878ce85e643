package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.services.bean.itineraries.Passenger;
import java.util.List;

/**
 * What an online check-in step is asked about: the check-in transaction, the trip's confirmation number and the passengers.
 */
public class OCIRequestDTO {

    private String transactionId;
    private String confirmationNumber;
    private List<Passenger> passengers;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }
}

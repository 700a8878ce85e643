package com.cynorix.mobile.services.bean.baggage.model.request;

import java.util.List;

/**
 * Whose checked bag details to look up: the check-in transaction and the passengers' numbers.
 */
public class RetrieveBaggageInfoRequest {

    private String transactionId;
    private List<String> passengerNumbers;

    public RetrieveBaggageInfoRequest() {
    }

    public RetrieveBaggageInfoRequest(String transactionId, List<String> passengerNumbers) {
        this.transactionId = transactionId;
        this.passengerNumbers = passengerNumbers;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public List<String> getPassengerNumbers() {
        return passengerNumbers;
    }

    public void setPassengerNumbers(List<String> passengerNumbers) {
        this.passengerNumbers = passengerNumbers;
    }
}

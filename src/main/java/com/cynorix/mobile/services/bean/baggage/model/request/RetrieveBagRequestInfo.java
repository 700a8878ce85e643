package com.cynorix.mobile.services.bean.baggage.model.request;

import java.util.List;

/**
 * Whose bag offers to look up: the check-in session and the passengers' keys (last name number "." first name number).
 */
public class RetrieveBagRequestInfo {

    private String transactionId;
    private List<String> passengerIds;

    public RetrieveBagRequestInfo() {
    }

    public RetrieveBagRequestInfo(String transactionId, List<String> passengerIds) {
        this.transactionId = transactionId;
        this.passengerIds = passengerIds;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public List<String> getPassengerIds() {
        return passengerIds;
    }

    public void setPassengerIds(List<String> passengerIds) {
        this.passengerIds = passengerIds;
    }
}

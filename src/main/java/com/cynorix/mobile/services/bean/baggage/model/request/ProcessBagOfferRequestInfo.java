package com.cynorix.mobile.services.bean.baggage.model.request;

import java.util.List;

/**
 * What a bag purchase buys: the offer, each passenger's choice, and the payment it is charged to.
 */
public class ProcessBagOfferRequestInfo {

    private String offerId;
    private List<BagPassenger> passengers;
    private String paymentReferenceId;

    public ProcessBagOfferRequestInfo() {
    }

    public ProcessBagOfferRequestInfo(String offerId, List<BagPassenger> passengers) {
        this.offerId = offerId;
        this.passengers = passengers;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public List<BagPassenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<BagPassenger> passengers) {
        this.passengers = passengers;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}

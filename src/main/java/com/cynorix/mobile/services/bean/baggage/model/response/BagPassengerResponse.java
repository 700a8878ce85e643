package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A passenger of a bag offer answer: their name numbers, bag counts and the offers open to them.
 */
public class BagPassengerResponse implements java.io.Serializable {

    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private String offerId;
    @Expose
    private String offerPassengerId;
    @Expose
    private BagStatus baggageStatus;
    @Expose
    private List<BagOfferResponse> offers;

    public String getFirstNIN() {
        return firstNIN;
    }

    public void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferPassengerId() {
        return offerPassengerId;
    }

    public void setOfferPassengerId(String offerPassengerId) {
        this.offerPassengerId = offerPassengerId;
    }

    public BagStatus getBaggageStatus() {
        return baggageStatus;
    }

    public void setBaggageStatus(BagStatus baggageStatus) {
        this.baggageStatus = baggageStatus;
    }

    public List<BagOfferResponse> getOffers() {
        return offers;
    }

    public void setOffers(List<BagOfferResponse> offers) {
        this.offers = offers;
    }
}

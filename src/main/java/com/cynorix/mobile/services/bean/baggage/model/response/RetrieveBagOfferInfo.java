package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The bag offers of a check-in, per passenger, and the order they belong to (sent back when the
 * bags are bought).
 */
public class RetrieveBagOfferInfo implements java.io.Serializable {

    @Expose
    private List<BagPassengerResponse> passengers;
    @Expose
    private String orderId;
    @Expose
    private BagDropAdvisory bagDropAdvisory;

    public String orderId() {
        return orderId;
    }

    public List<BagPassengerResponse> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<BagPassengerResponse> passengers) {
        this.passengers = passengers;
    }

    /** The advisory to show before bags are dropped; null when there is none. */
    public BagDropAdvisory getBagDropAdvisory() {
        return bagDropAdvisory;
    }
}

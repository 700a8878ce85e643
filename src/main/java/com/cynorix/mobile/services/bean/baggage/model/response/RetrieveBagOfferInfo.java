package com.cynorix.mobile.services.bean.baggage.model.response;

import java.util.List;

/**
 * The bag offers of a check-in, per passenger.
 */
public class RetrieveBagOfferInfo {

    private List<BagPassengerResponse> passengers;

    public List<BagPassengerResponse> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<BagPassengerResponse> passengers) {
        this.passengers = passengers;
    }
}

package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.services.bean.baggage.model.response.BagDropAdvisory;
import java.util.List;

/**
 * The checked-bag details of one passenger at check-in: their bag counts and the bags they may check with prices.
 */
public class RetrieveBaggageInfoResponse {

    private String passengerNumber;
    private BaggageStatus baggageStatus;
    private List<CheckinBaggage> checkinBaggages;
    private BagDropAdvisory bagDropAdvisory;

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public BaggageStatus getBaggageStatus() {
        return baggageStatus;
    }

    public void setBaggageStatus(BaggageStatus baggageStatus) {
        this.baggageStatus = baggageStatus;
    }

    public List<CheckinBaggage> getCheckinBaggages() {
        return checkinBaggages;
    }

    public void setCheckinBaggages(List<CheckinBaggage> checkinBaggages) {
        this.checkinBaggages = checkinBaggages;
    }

    /** The advisory to show before bags are dropped; null when there is none. */
    public BagDropAdvisory getBagDropAdvisory() {
        return bagDropAdvisory;
    }

    public void setBagDropAdvisory(BagDropAdvisory bagDropAdvisory) {
        this.bagDropAdvisory = bagDropAdvisory;
    }
}

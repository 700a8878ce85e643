package com.cynorix.mobile.services.bean.ssrs;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The special services the trip's flights offer ("availableSsrResponse"): each flight with its
 * passengers and the services they may ask for.
 */
public class AvailableSSRResponse implements Serializable {
    @Expose
    private List<Flight> flights = new ArrayList<>();
    @Expose
    private String confirmationNumber;
    @Expose
    private boolean eligibleForOtherAirlineFlag;

    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    /** Whether flights of other airlines on the trip can take special service requests. */
    public boolean isEligibleForOtherAirlineFlag() {
        return eligibleForOtherAirlineFlag;
    }

    public void setEligibleForOtherAirlineFlag(boolean eligibleForOtherAirlineFlag) {
        this.eligibleForOtherAirlineFlag = eligibleForOtherAirlineFlag;
    }
}

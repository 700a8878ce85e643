/*
 * Shares the chosen passenger, the passenger list and the available services response across
 * screens through one lazily created instance; setters store the given references without copying
 * and getters return null until set.
 */
package com.cynorix.mobile.android.ssrs;

import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.ssrs.AvailableSSRResponse;

import java.util.List;

public class SSRSelectionHolder {

    private Passenger passenger;
    private List<Passenger> passengers;
    private AvailableSSRResponse availableSsrResponse;

    private SSRSelectionHolder(){}

    public static SSRSelectionHolder getInstance(){
        return InstanceHolder.instance;
    }

    public AvailableSSRResponse getAvailableSsrResponse() {
        return availableSsrResponse;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setAvailableSsrResponse(AvailableSSRResponse availableSsrResponse) {
        this.availableSsrResponse = availableSsrResponse;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    /**
     * Loaded on the first getInstance call, so the instance is created lazily and class
     * initialization makes the creation happen once.
     */
    private static class InstanceHolder{
        static SSRSelectionHolder instance = new SSRSelectionHolder();
    }
}

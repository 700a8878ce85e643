package com.cynorix.mobile.android.asl.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The flight looked up, with the standby and upgrade status of each passenger of the booking.
 */
public class FlightInfo implements Serializable, ProguardJsonMappable {

    @Expose
    private ArrayList<PassengerStatus> passengers;

    public List<PassengerStatus> getPassengers() {
        return passengers != null ? passengers : new ArrayList<>();
    }
}

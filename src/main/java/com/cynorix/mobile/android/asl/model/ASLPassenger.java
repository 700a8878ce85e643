package com.cynorix.mobile.android.asl.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One passenger on a standby or upgrade list: name as listed, class of service, seat once cleared,
 * boarding zone, place on the waiting list, and whether this is the signed-in traveller's own
 * booking.
 */
public class ASLPassenger implements Serializable, ProguardJsonMappable {

    @Expose
    private String passengerName;
    @Expose
    private String classOfService;
    @Expose
    private String seat;
    @Expose
    private int zone;
    @Expose
    private int position;
    @Expose
    private boolean currentPassenger;

    public String getPassengerName() {
        return passengerName;
    }

    public String getClassOfService() {
        return classOfService;
    }

    public String getSeat() {
        return seat;
    }

    public SeatNumber getSeatNumber() {
        return new SeatNumber(seat);
    }

    public int getZone() {
        return zone;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCurrentPassenger() {
        return currentPassenger;
    }
}

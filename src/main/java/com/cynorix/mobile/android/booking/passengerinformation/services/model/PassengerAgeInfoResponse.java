package com.cynorix.mobile.android.booking.passengerinformation.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The age category the service puts a traveler in on the travel date.
 */
public class PassengerAgeInfoResponse implements ProguardJsonMappable {

    @Expose
    private boolean adult;

    @Expose
    private boolean child;

    @Expose
    private boolean youngAdult;

    @Expose
    private boolean lapInfants;

    public boolean isAdult() {
        return adult;
    }

    public boolean isChild() {
        return child;
    }

    public boolean isYoungAdult() {
        return youngAdult;
    }

    public boolean isLapInfants() {
        return lapInfants;
    }
}

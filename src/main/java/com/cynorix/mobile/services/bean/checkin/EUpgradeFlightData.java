package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.services.bean.itineraries.Origin;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One flight of an e-upgrade offer: its origin and destination airports and whether the upgrade
 * is open on it.
 */
public class EUpgradeFlightData implements Serializable {

    @Expose
    private boolean upgradeAvailable;

    @Expose
    private Origin originAirport;

    @Expose
    private Origin destAirport;

    public boolean isUpgradeAvailable() {
        return upgradeAvailable;
    }

    public Origin getOriginAirport() {
        return originAirport;
    }

    public Origin getDestAirport() {
        return destAirport;
    }
}

package com.cynorix.mobile.android.asl.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.mirivik.models.UpgradeSeatRemaining;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seats left on the flight: per upgrade cabin (in cabin order, with its waiting-list total), the
 * display name of each class of service, and the seats left for standby.
 */
public class SeatAvailability implements Serializable, ProguardJsonMappable {

    @Expose
    private ArrayList<UpgradeSeatRemaining> upgradeSeatsRemaining;
    @Expose
    private HashMap<String, String> cabinNames;
    @Expose
    private int standbySeatsRemaining;

    public List<UpgradeSeatRemaining> getUpgradeSeatsRemaining() {
        return upgradeSeatsRemaining != null ? upgradeSeatsRemaining : new ArrayList<>();
    }

    public Map<String, String> getCabinNames() {
        return cabinNames != null ? cabinNames : new HashMap<>();
    }

    public int getStandbySeatsRemaining() {
        return standbySeatsRemaining;
    }
}

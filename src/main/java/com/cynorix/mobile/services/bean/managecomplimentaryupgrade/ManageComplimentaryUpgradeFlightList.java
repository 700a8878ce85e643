package com.cynorix.mobile.services.bean.managecomplimentaryupgrade;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** The flights of a complimentary-upgrade request, and whether the upgrade applies to all of them. */
public class ManageComplimentaryUpgradeFlightList {
    @Expose
    private boolean applyToAll;
    @Expose
    private ArrayList<ManageComplimentaryUpgradeRequestFlight> flights;

    public void setApplyToAll(boolean applyToAll) {
        this.applyToAll = applyToAll;
    }

    public void setFlights(ArrayList<ManageComplimentaryUpgradeRequestFlight> flights) {
        this.flights = flights;
    }
}

package com.cynorix.mobile.services.bean.managecomplimentaryupgrade;

import com.google.gson.annotations.Expose;

import upgrade.UpgradeFlightData;

/**
 * One flight of a complimentary-upgrade request: its segment and leg, the cabins asked for and the
 * Comfort+ seat preferences (aisle, window, middle).
 */
public class ManageComplimentaryUpgradeRequestFlight {
    @Expose
    private final String segmentId;
    @Expose
    private final String legId;
    @Expose
    private final boolean firstClassSelected;
    @Expose
    private final boolean comfortPlusSelected;
    @Expose
    private final boolean comfortPlusPreferencesSelected;
    @Expose
    private final boolean aisle;
    @Expose
    private final boolean window;
    @Expose
    private final boolean middle;

    public ManageComplimentaryUpgradeRequestFlight(UpgradeFlightData flightData) {
        this.segmentId = flightData.getSegmentId();
        this.legId = flightData.getLegId();
        this.firstClassSelected = flightData.isFirstClassRequested();
        this.comfortPlusSelected = flightData.isComfortPlusRequested();
        this.comfortPlusPreferencesSelected = flightData.isComfortPlusPreferencesRequested();
        this.aisle = flightData.isAislePreferenceRequested();
        this.window = flightData.isWindowPreferenceRequested();
        this.middle = flightData.isMiddlePreferenceRequested();
    }
}

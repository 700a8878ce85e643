package com.cynorix.mobile.android.asl.response;

import com.cynorix.mobile.android.asl.model.ASLPassenger;
import com.cynorix.mobile.android.asl.model.FlightInfo;
import com.cynorix.mobile.android.asl.model.SeatAvailability;
import com.cynorix.mobile.android.asl.model.StandbyInfo;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The airport standby / upgrade list of one flight (getUpgradeAndStandby): standby and upgrade
 * passengers (waiting and cleared), seats left, the standby waiting-list total, and the flight with
 * the looked-up booking's passengers. app.asl.ASLResponseMapper splits it into ASLStandby and
 * ASLUpgrade.
 */
public class ASLResponse implements ProguardJsonMappable {

    @Expose
    private List<ASLPassenger> standbyList;
    @Expose
    private List<ASLPassenger> standbyClearedList;
    @Expose
    private List<ASLPassenger> upgradeList;
    @Expose
    private List<ASLPassenger> upgradeClearedList;
    @Expose
    private SeatAvailability seatAvailability;
    @Expose
    private StandbyInfo standbyInfo;
    @Expose
    private FlightInfo flightInfo;

    public List<ASLPassenger> getStandbyList() {
        return standbyList;
    }

    public List<ASLPassenger> getStandbyClearedList() {
        return standbyClearedList;
    }

    public List<ASLPassenger> getUpgradeList() {
        return upgradeList;
    }

    public List<ASLPassenger> getUpgradeClearedList() {
        return upgradeClearedList;
    }

    public SeatAvailability getSeatAvailability() {
        return seatAvailability;
    }

    public StandbyInfo getStandbyInfo() {
        return standbyInfo;
    }

    public FlightInfo getFlightInfo() {
        return flightInfo;
    }
}

package com.cynorix.mobile.services.bean.managecomplimentaryupgrade;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.google.gson.annotations.Expose;

/**
 * A complimentary-upgrade request for a trip: who asks (first and last name), the trip's record
 * locator and the flights to upgrade, with the app's request info.
 */
public class ManageComplimentaryUpgradeRequest {
    @Expose
    private RequestInfo requestInfo;
    @Expose
    private String paxFName;
    @Expose
    private String paxLName;
    @Expose
    private String pnrLocator;
    @Expose
    private ManageComplimentaryUpgradeFlightList flightList;

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void setPaxFName(String paxFName) {
        this.paxFName = paxFName;
    }

    public void setPaxLName(String paxLName) {
        this.paxLName = paxLName;
    }

    public void setPnrLocator(String pnrLocator) {
        this.pnrLocator = pnrLocator;
    }

    public void setFlightList(ManageComplimentaryUpgradeFlightList flightList) {
        this.flightList = flightList;
    }
}

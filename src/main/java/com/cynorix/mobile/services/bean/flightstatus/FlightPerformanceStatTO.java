package com.cynorix.mobile.services.bean.flightstatus;

import java.io.Serializable;

/** A flight status leg's delay statistics; the share of flights more than sixty minutes late. */
public class FlightPerformanceStatTO implements Serializable {
    private String aSixtyDelayedStat;

    public String getaSixtyDelayedStat() {
        return aSixtyDelayedStat;
    }

    public void setaSixtyDelayedStat(String aSixtyDelayedStat) {
        this.aSixtyDelayedStat = aSixtyDelayedStat;
    }
}

package com.cynorix.mobile.android.asl.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The flight-wide standby waiting-list total.
 */
public class StandbyInfo implements Serializable, ProguardJsonMappable {

    @Expose
    private int totalWaitList;

    public int getTotalWaitList() {
        return totalWaitList;
    }
}

package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** Whether a meal can be pre-selected for a flight. */
public class PreSelectMealService implements Serializable {

    @Expose
    private boolean eligibleFlag;

    public boolean isEligibleFlag() {
        return eligibleFlag;
    }

    public void setEligibleFlag(boolean eligibleFlag) {
        this.eligibleFlag = eligibleFlag;
    }
}

package com.cynorix.mobile.android.asl.model;

import com.google.gson.annotations.Expose;

/**
 * A passenger's status on the upgrade list of one cabin (class of service).
 */
public class UpgradeStatus extends ASLStatus {

    @Expose
    private String classOfService;

    public String getClassOfService() {
        return classOfService;
    }
}

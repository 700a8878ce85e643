package com.cynorix.mobile.android.serversidetoggles.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The app version and device of a percentage-toggles request, serialized under their Java names.
 */
public class UserData implements ProguardJsonMappable {
    @Expose
    private String appVersion;

    @Expose
    private String device;

    public UserData(String appVersion, String device) {
        this.appVersion = appVersion;
        this.device = device;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevice() {
        return device;
    }
}

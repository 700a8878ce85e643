/*
 * Immutable pair of campaign root and format, sent as the "requestparam" object of a toggles
 * request. Both fields are set only in the constructor and are exposed to Gson.
 */
package com.cynorix.mobile.android.serversidetoggles.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class RequestParameters implements ProguardJsonMappable {
    @Expose
    private String campaignRoot;

    @Expose
    private String format;

    public RequestParameters(String campaignRoot, String format) {
        this.campaignRoot = campaignRoot;
        this.format = format;
    }

    public String getCampaignRoot() {
        return campaignRoot;
    }

    public String getFormat() {
        return format;
    }
}

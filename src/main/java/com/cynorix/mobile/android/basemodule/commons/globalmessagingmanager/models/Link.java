/*
 * Holds one message link as Gson fills it from JSON: display text, url, deep-link and in-app
 * flags, request data, body entries and tracking. Only deserialization writes the fields, so any
 * key missing from the JSON reads back as null.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models;

import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.CriticalAlertBodyModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Link {
    @SerializedName("body")
    @Expose
    private List<CriticalAlertBodyModel> body;
    @Expose
    private Boolean isDeeplink;
    @SerializedName("opensInApp")
    @Expose
    private Boolean opensInApp;
    @SerializedName("requestData")
    @Expose
    private RequestData requestData;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("tracking")
    @Expose
    private Tracking tracking;
    @SerializedName("trackingValue")
    @Expose
    private String trackingValue;
    @SerializedName("url")
    @Expose
    private String url;

    public List<CriticalAlertBodyModel> getBody() {
        return body;
    }

    /**
     * Returns a boxed Boolean that is null when the key was absent, so unboxing it without a check
     * throws.
     */
    public Boolean isDeeplink() {
        return isDeeplink;
    }

    public Boolean getOpensInApp() {
        return opensInApp;
    }

    public RequestData getRequestData() {
        return requestData;
    }

    public String getText() {
        return text;
    }

    public Tracking getTracking() {
        return tracking;
    }

    public String getTrackingValue() {
        return trackingValue;
    }

    public String getUrl() {
        return url;
    }

}

/*
 * Holds tracking settings read from JSON: a page state, a navigation action and a channel.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormTracking {

    /**
     * The JSON keys "state" and "action" map onto these fields through SerializedName.
     */
    @Expose
    @SerializedName("state")
    private FormTrackingState trackingState;
    @Expose
    @SerializedName("action")
    private FormTrackingAction trackingActions;
    @Expose
    private String channel;

    public FormTrackingAction getTrackingActions() {
        return trackingActions;
    }

    public String getChannel() {
        return channel;
    }

    public FormTrackingState getTrackingState() {
        return trackingState;
    }
}

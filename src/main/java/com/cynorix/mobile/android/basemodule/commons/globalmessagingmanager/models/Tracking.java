/*
 * Holds tracking details read by Gson: a channel, a name and an optional map of extra string
 * parameters. @Keep preserves the class and its fields through code shrinking, so Gson's
 * reflection can still reach them.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public class Tracking {

    @SerializedName("additionalParameters")
    @Nullable
    @Expose
    private Map<String, String> additionalParameters;

    @SerializedName("channel")
    @Expose
    private String channel;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Returns null, not an empty map, when the JSON had no additionalParameters.
     */
    public Map<String, String> getAdditionalParameters() {
        return additionalParameters;
    }

    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

}

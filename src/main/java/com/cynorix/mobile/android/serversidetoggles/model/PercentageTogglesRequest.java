/*
 * Request body for a percentage-toggles call, carrying user data, request parameters and a
 * scheduled flag, serialized by Gson through the @Expose fields.
 */
package com.cynorix.mobile.android.serversidetoggles.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PercentageTogglesRequest implements ProguardJsonMappable {
    /**
     * Sent under the JSON key "userdata"; the parameters below go under "requestparam".
     */
    @SerializedName("userdata")
    @Expose
    private UserData userData;

    @SerializedName("requestparam")
    @Expose
    private RequestParameters requestParameters;

    /**
     * Keeps its field name as its JSON key. The constructor boxes a primitive, so the value is
     * never null when built here.
     */
    @Expose
    private Boolean isScheduled;

    public PercentageTogglesRequest(UserData userData, RequestParameters requestParameters, boolean isScheduled) {
        this.userData = userData;
        this.requestParameters = requestParameters;
        this.isScheduled = isScheduled;
    }

    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    public UserData getUserData() {
        return userData;
    }
}

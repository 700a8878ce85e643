/*
 * Maps the confirmation number and payload to "@"-prefixed keys. The Gson and Jackson annotations
 * give the same names, so both libraries read and write the same keys.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

public class ModifyFlightsPayload {
    @Expose
    @SerializedName("@confirmationNumber")
    @JsonProperty("@confirmationNumber")
    private String confirmationNumber;
    @Expose
    @SerializedName("@payload")
    @JsonProperty("@payload")
    private String payload;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getPayload() {
        return payload;
    }
}

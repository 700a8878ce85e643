/*
 * Pairs a confirmation number with a hash, read by Gson or Jackson under the same "@"-prefixed
 * keys; GetPNRResponse looks tokens up by confirmation number, ignoring case.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

public class HashToken {
    @Expose
    @SerializedName(value = "@confirmationNumber")
    @JsonProperty("@confirmationNumber")
    private String confirmationNumber;
    @Expose
    @SerializedName(value = "@hash")
    @JsonProperty("@hash")
    private String hash;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getHash() {
        return hash;
    }
}

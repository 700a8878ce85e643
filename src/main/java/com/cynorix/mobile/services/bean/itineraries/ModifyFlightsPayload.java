package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hp.SerialKey;

public class ModifyFlightsPayload {
    /**
     * The key appears in both annotations. Keep the two identical when renaming.
     */
    @Expose
    @SerialKey("@confirmationNumber")
    @SerializedName("@confirmationNumber")
    private String confirmationNumber;
    @Expose
    @SerialKey("@payload")
    @SerializedName("@payload")
    private String payload;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getPayload() {
        return payload;
    }
}

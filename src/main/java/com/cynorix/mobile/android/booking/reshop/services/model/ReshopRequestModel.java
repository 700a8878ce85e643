/*
 * Wraps a single string payload for a reshop request, set through the constructor and read through
 * getPayload.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ReshopRequestModel implements ProguardJsonMappable {

    @Expose
    private String payload;

    public ReshopRequestModel() {

    }

    public ReshopRequestModel(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}

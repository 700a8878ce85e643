/*
 * Holds one payload string, marked with Expose for Gson mapping, that is sent as the body of a
 * flight messaging request.
 */
package com.cynorix.mobile.android.booking.flightMessaging.service.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class FlightMessagingRequestModel implements ProguardJsonMappable {

    @Expose
    private String payload;

    public void setPayload(String payload) {
        this.payload = payload;
    }
}

/*
 * Generic wrapper that lets one JSON shape carry any BaseResponse subtype, chosen by the type
 * argument, in its single exposed field.
 */
package com.cynorix.mobile.services.bean.passengerinfo;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.google.gson.annotations.Expose;

public class PassengerInfoResponseContainer<T extends BaseResponse> {
    @Expose
    private T passengerInfoResponse;

    public T getPassengerInfoResponse() {
        return passengerInfoResponse;
    }

    public void setPassengerInfoResponse(T passengerInfoResponse) {
        this.passengerInfoResponse = passengerInfoResponse;
    }
}

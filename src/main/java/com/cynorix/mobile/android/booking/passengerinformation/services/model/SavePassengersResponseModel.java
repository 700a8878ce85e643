package com.cynorix.mobile.android.booking.passengerinformation.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Answer of the save-passengers call.
 */
public class SavePassengersResponseModel implements ProguardJsonMappable {

    @Expose
    private PassengerAgeInfoResponse passengerAgeInfoResponse;

    public PassengerAgeInfoResponse getPassengerAgeInfoResponse() {
        return passengerAgeInfoResponse;
    }
}

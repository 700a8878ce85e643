package com.cynorix.mobile.android.booking.passengerinformation.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Answer of the age and loyalty-number validation call.
 */
public class ValidateAgeAndSkyMilesResponseModel implements ProguardJsonMappable {

    @Expose
    private PassengerAgeInfoResponse passengerAgeInfoResponse;

    public PassengerAgeInfoResponse getPassengerAgeInfoResponse() {
        return passengerAgeInfoResponse;
    }
}

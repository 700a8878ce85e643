package com.cynorix.mobile.android.booking.passengerinformation.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Body of the age and loyalty-number validation call: date of birth, national id digits and the loyalty account.
 */
public class ValidateAgeAndSkyMilesRequestModel implements ProguardJsonMappable {

    @Expose
    private String birthDate;

    @Expose
    private String lastNIN;

    @Expose
    private ValidateSkyMilesRequestModel validateSkyMilesRequest;

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public void setValidateSkyMilesRequest(ValidateSkyMilesRequestModel validateSkyMilesRequest) {
        this.validateSkyMilesRequest = validateSkyMilesRequest;
    }
}

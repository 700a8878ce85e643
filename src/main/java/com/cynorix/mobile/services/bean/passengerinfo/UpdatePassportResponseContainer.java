/*
 * Response body for a passport update, adding the returned passport to BaseResponse; it has a
 * getter but no setter.
 */
package com.cynorix.mobile.services.bean.passengerinfo;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.google.gson.annotations.Expose;

public class UpdatePassportResponseContainer extends BaseResponse {

    @Expose
    private PassportResponse updatePassportResponse;

    public PassportResponse getUpdatePassportResponse() {
        return updatePassportResponse;
    }
}

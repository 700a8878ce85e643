/*
 * Response body for retrieving a passport: the BaseResponse fields plus the passport result in an
 * exposed field, which callers can also set directly.
 */
package com.cynorix.mobile.services.bean.passengerinfo;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.google.gson.annotations.Expose;

public class RetrievePassportResponseContainer extends BaseResponse {

    @Expose
    private PassportResponse retrievePassportResponse;

    public PassportResponse getRetrievePassportResponse() {
        return retrievePassportResponse;
    }

    public void setRetrievePassportResponse(PassportResponse retrievePassportResponse) {
        this.retrievePassportResponse = retrievePassportResponse;
    }
}

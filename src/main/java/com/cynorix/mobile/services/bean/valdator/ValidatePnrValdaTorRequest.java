package com.cynorix.mobile.services.bean.valdator;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/**
 * The body that checks whether a trip can use automatic check-in from its origin airport.
 */
public class ValidatePnrValdaTorRequest {

    private RequestInfo requestInfo;
    private String confirmationNumber;
    private String originAirportCode;

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }
}

package com.cynorix.mobile.services.bean.baggage;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/**
 * The body of a checked-bags lookup: the passenger's name and their last name with the booking's
 * confirmation number.
 */
public class GetBagsRequest {

    private final RequestInfo requestInfo;
    private final String passengerName;
    private final String lastNameAndPNR;

    public GetBagsRequest(RequestInfo requestInfo, String passengerName, String lastNameAndPNR) {
        this.requestInfo = requestInfo;
        this.passengerName = passengerName;
        this.lastNameAndPNR = lastNameAndPNR;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getLastNameAndPNR() {
        return lastNameAndPNR;
    }
}

package com.cynorix.mobile.services.bean.flightstatus.models;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/** The body of a flight status lookup by flight number and date. */
public class FlightStatusLegacyRequest {

    private final RequestInfo requestInfo;
    private final FlightStatusDetailsRequest flightStatusDetailsRequest;

    public FlightStatusLegacyRequest(RequestInfo requestInfo, FlightStatusDetailsRequest flightStatusDetailsRequest) {
        this.requestInfo = requestInfo;
        this.flightStatusDetailsRequest = flightStatusDetailsRequest;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public FlightStatusDetailsRequest getFlightStatusDetailsRequest() {
        return flightStatusDetailsRequest;
    }
}

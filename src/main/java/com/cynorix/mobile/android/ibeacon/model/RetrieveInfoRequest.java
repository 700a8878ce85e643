package com.cynorix.mobile.android.ibeacon.model;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/** The body of the getInfo call: the app and device information and the configuration asked for. */
public class RetrieveInfoRequest {

    private final RequestInfo requestInfo;
    private final BeaconConfigRequest beaconConfigRequest;

    public RetrieveInfoRequest(RequestInfo requestInfo, BeaconConfigRequest beaconConfigRequest) {
        this.requestInfo = requestInfo;
        this.beaconConfigRequest = beaconConfigRequest;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public BeaconConfigRequest getBeaconConfigRequest() {
        return beaconConfigRequest;
    }
}

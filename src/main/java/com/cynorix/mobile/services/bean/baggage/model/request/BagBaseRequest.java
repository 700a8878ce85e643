package com.cynorix.mobile.services.bean.baggage.model.request;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/**
 * The part every bag offer request body shares: the request info block of this app and device.
 */
public class BagBaseRequest {

    private RequestInfo requestInfo;

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}

package com.cynorix.mobile.services.bean.supportedversion;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/**
 * The body that asks which app versions the services still support; it carries only the request info of this app and device.
 */
public class SupportedVersionRequest {

    private RequestInfo requestInfo;

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}

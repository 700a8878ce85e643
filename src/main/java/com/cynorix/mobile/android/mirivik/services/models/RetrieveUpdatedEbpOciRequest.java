/*
 * Uses the same ociRequest envelope as the boarding-pass request, here carrying an
 * updated-boarding-pass request next to the request info. It has no factory, so both parts are
 * passed to the constructor.
 */
package com.cynorix.mobile.android.mirivik.services.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ociRequest")
public class RetrieveUpdatedEbpOciRequest implements ProguardJsonMappable {

    @Element
    private RequestInfo requestInfo;

    /**
     * UpdatedEbpRequest has no root annotation, so this name is the element it is written under.
     */
    @Element(name = "retrieveUpdatedEBPRequest")
    private UpdatedEbpRequest updatedEbpRequest;

    public RetrieveUpdatedEbpOciRequest(RequestInfo requestInfo, UpdatedEbpRequest updatedEbpRequest) {
        this.requestInfo = requestInfo;
        this.updatedEbpRequest = updatedEbpRequest;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public UpdatedEbpRequest getUpdatedEbpRequest() {
        return updatedEbpRequest;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void setUpdatedEbpRequest(UpdatedEbpRequest updatedEbpRequest) {
        this.updatedEbpRequest = updatedEbpRequest;
    }
}

package com.cynorix.mobile.android.profile.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.google.gson.annotations.Expose;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** getPaxInfo request for the secure flight data of one loyalty account. */
@Root(name = "passengerInfoRequest")
public class PassengerInfoRequest implements ProguardJsonMappable {
    @Expose
    @Element(name = "retrieveSecureFlightRequest", required = false)
    private SecurePassengerInfoRequest securePassengerInfoRequest;

    @Expose
    @Element(name = "requestInfo", required = false)
    private RequestInfo requestInfo;

    public SecurePassengerInfoRequest getSecurePassengerInfoRequest() {
        return securePassengerInfoRequest;
    }

    public void setSecurePassengerInfoRequest(SecurePassengerInfoRequest securePassengerInfoRequest) {
        this.securePassengerInfoRequest = securePassengerInfoRequest;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}

/*
 * Request envelope for passenger passport data, mapped by Simple XML annotations to a
 * "passengerInfoRequest" root holding a "retrievePassportRequest" element and a "requestInfo"
 * element. Its fields have no public setters; they are filled through the nested builder, which
 * writes them with the package-level static setters.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.profile.model.PassportInfoRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "passengerInfoRequest")
public class PassportRequest implements ProguardJsonMappable {
    @Element(name = "retrievePassportRequest")
    private PassportInfoRequest passportInfoRequest;

    @Element(name = "requestInfo")
    private RequestInfo requestInfo;

    public PassportInfoRequest getPassportInfoRequest() {
        return passportInfoRequest;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    /**
     * Each builder owns a single PassportRequest, so build() returns the same instance every time,
     * and a later with call changes a request that was already built.
     */
    public static class PassportRequestBuilder {
        private final PassportRequest passportRequest = new PassportRequest();

        public PassportRequestBuilder withPassportInfoRequest(PassportInfoRequest passportInfoRequest) {
            setPassportInfoRequest(passportRequest, passportInfoRequest);
            return this;
        }

        public PassportRequestBuilder withRequestInfo(RequestInfo requestInfo) {
            setRequestInfo(passportRequest, requestInfo);
            return this;
        }

        public PassportRequest build() {
            return this.passportRequest;
        }
    }

    /**
     * Package-level static setters, used by the builder to reach the private fields of the
     * instance it is building.
     */
    static void setPassportInfoRequest(PassportRequest passportRequest1, PassportInfoRequest passportInfoRequest) {
        passportRequest1.passportInfoRequest = passportInfoRequest;
    }

    static void setRequestInfo(PassportRequest passportRequest1, RequestInfo requestInfo) {
        passportRequest1.requestInfo = requestInfo;
    }
}

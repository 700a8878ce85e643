/*
 * Wraps a boarding-pass request together with the shared request info in an ociRequest root
 * element, so the two are written as sibling child elements of one envelope.
 */
package com.cynorix.mobile.android.mirivik.services.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ociRequest")
public class GetEbpOciRequest implements ProguardJsonMappable {

    @Element
    private RequestInfo requestInfo;

    /**
     * The element name is set to match BoardingPassRequest's own root name, because Simple XML
     * otherwise names a field's element after the field.
     */
    @Element(name = "retrieveEBPRequest")
    private BoardingPassRequest boardingPassRequest;

    public GetEbpOciRequest(RequestInfo requestInfo, BoardingPassRequest boardingPassRequest) {
        this.requestInfo = requestInfo;
        this.boardingPassRequest = boardingPassRequest;
    }

    /**
     * Convenience factory that builds the inner request through its three-argument constructor, so
     * dynEbpEnabled is true and the optional contact fields are null.
     */
    public static GetEbpOciRequest create(RequestInfo requestInfo, String confirmationNumber, String originAirportCode, String deviceId) {
        return new GetEbpOciRequest(requestInfo, new BoardingPassRequest(
                confirmationNumber,
                originAirportCode,
                deviceId)
        );
    }

    public BoardingPassRequest getBoardingPassRequest() {
        return boardingPassRequest;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setBoardingPassRequest(BoardingPassRequest boardingPassRequest) {
        this.boardingPassRequest = boardingPassRequest;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

}

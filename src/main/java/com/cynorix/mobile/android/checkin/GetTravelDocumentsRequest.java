/*
 * Holds the body of a travel-documents lookup. Simple XML writes it under the root element
 * ociRequest, with two child elements: the request info and a retrieve request built from a
 * confirmation number.
 */
package com.cynorix.mobile.android.checkin;

import androidx.annotation.Keep;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.checkin.RetrieveTravelDocumentsRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ociRequest")
@Keep
public class GetTravelDocumentsRequest {
    @Element
    private RequestInfo requestInfo;
    @Element
    private RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest;

    /**
     * The confirmation number is not kept as a field; it goes straight into a new
     * RetrieveTravelDocumentsRequest.
     */
    public GetTravelDocumentsRequest(RequestInfo requestInfo, String confirmationNumber) {
        this.requestInfo = requestInfo;
        this.retrieveTravelDocumentsRequest = new RetrieveTravelDocumentsRequest(confirmationNumber);
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public RetrieveTravelDocumentsRequest getRetrieveTravelDocumentsRequest() {
        return retrieveTravelDocumentsRequest;
    }
}

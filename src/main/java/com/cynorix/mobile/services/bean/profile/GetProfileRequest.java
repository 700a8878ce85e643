package com.cynorix.mobile.services.bean.profile;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.google.gson.annotations.Expose;

/**
 * The body of the get-profile call: the request info, whether only the elite data is wanted ("Y" or
 * "N") and which payment reference info to show ("" for none).
 */
public class GetProfileRequest {
    @Expose
    private final RequestInfo requestInfo;
    @Expose
    private final String onlyElite;
    @Expose
    private final String showPaymentsReferenceInfo;

    public GetProfileRequest(RequestInfo requestInfo, String onlyElite, String showPaymentsReferenceInfo) {
        this.requestInfo = requestInfo;
        this.onlyElite = onlyElite;
        this.showPaymentsReferenceInfo = showPaymentsReferenceInfo;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public String getOnlyElite() {
        return onlyElite;
    }

    public String getShowPaymentsReferenceInfo() {
        return showPaymentsReferenceInfo;
    }
}

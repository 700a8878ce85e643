package com.cynorix.mobile.android.ibeacon.model;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/** The body of the getBagCarousel call: the app and device information and the lookup. */
public class RetrieveBagCarouselRequest {

    private final RequestInfo requestInfo;
    private final BagCarouselRequest bagCarouselRequest;

    public RetrieveBagCarouselRequest(RequestInfo requestInfo, BagCarouselRequest bagCarouselRequest) {
        this.requestInfo = requestInfo;
        this.bagCarouselRequest = bagCarouselRequest;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public BagCarouselRequest getBagCarouselRequest() {
        return bagCarouselRequest;
    }
}

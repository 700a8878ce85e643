package com.cynorix.mobile.services.bean.ssrs;

import com.cynorix.mobile.services.bean.BaseResponse;

/** The answer of the available-special-services call ("retrieveAvailableSSRResponse"). */
public class SSRResponse extends BaseResponse {
    private AvailableSSRResponse availableSSRResponse;

    public AvailableSSRResponse getAvailableSSRResponse() {
        return availableSSRResponse;
    }

    public void setAvailableSSRResponse(AvailableSSRResponse availableSSRResponse) {
        this.availableSSRResponse = availableSSRResponse;
    }
}

package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The body of a profile call: the "retrieveProfileResponse" block. */
public class RetrieveProfileResponseWrapper implements Serializable {

    @Expose
    private RetrieveProfileResponse retrieveProfileResponse;

    public RetrieveProfileResponse getRetrieveProfileResponse() {
        return retrieveProfileResponse;
    }

    public void setRetrieveProfileResponse(RetrieveProfileResponse retrieveProfileResponse) {
        this.retrieveProfileResponse = retrieveProfileResponse;
    }
}

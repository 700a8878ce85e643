package com.cynorix.mobile.android.checkin.apiclient.response;

import com.google.gson.annotations.Expose;

/** Answer of the add-travel-documents call: its OCI response. */
public class TravelDocsResponse {
    @Expose
    private TravelDocsOciResponse ociResponse;

    public TravelDocsOciResponse getOciResponse() {
        return ociResponse;
    }

    public void setOciResponse(TravelDocsOciResponse ociResponse) {
        this.ociResponse = ociResponse;
    }
}

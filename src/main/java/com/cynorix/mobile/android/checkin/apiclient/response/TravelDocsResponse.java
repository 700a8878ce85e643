package com.cynorix.mobile.android.checkin.apiclient.response;

/** Answer of the add-travel-documents call: its OCI response. */
public class TravelDocsResponse {
    private TravelDocsOciResponse ociResponse;

    public TravelDocsOciResponse getOciResponse() {
        return ociResponse;
    }

    public void setOciResponse(TravelDocsOciResponse ociResponse) {
        this.ociResponse = ociResponse;
    }
}

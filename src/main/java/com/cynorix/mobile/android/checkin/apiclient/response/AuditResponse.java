package com.cynorix.mobile.android.checkin.apiclient.response;

import com.google.gson.annotations.Expose;

/** Answer of the check-in audit (PNR retrieve) call: its OCI response. */
public class AuditResponse {
    @Expose
    private AuditOciResponse ociResponse;

    public AuditOciResponse getOciResponse() {
        return ociResponse;
    }

    public void setOciResponse(AuditOciResponse ociResponse) {
        this.ociResponse = ociResponse;
    }
}

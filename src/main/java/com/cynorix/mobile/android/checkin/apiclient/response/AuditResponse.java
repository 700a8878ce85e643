package com.cynorix.mobile.android.checkin.apiclient.response;

/** Answer of the check-in audit (PNR retrieve) call: its OCI response. */
public class AuditResponse {
    private AuditOciResponse ociResponse;

    public AuditOciResponse getOciResponse() {
        return ociResponse;
    }

    public void setOciResponse(AuditOciResponse ociResponse) {
        this.ociResponse = ociResponse;
    }
}

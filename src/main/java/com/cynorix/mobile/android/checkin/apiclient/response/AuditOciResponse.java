package com.cynorix.mobile.android.checkin.apiclient.response;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.RetrieveTravelDocumentsResponse;
import java.util.ArrayList;
import java.util.List;

/** OCI part of the audit answer: status ("SUCCESS" or an error with code, header and message), the retrieved PNR, its travel documents and the resource request id. */
public class AuditOciResponse {
    @Expose
    private String status;
    @Expose
    private String errorCode;
    @Expose
    private String errorHeader;
    @Expose
    private String errorMessage;
    @Expose
    private String resourceRequestId;
    @Expose
    private RetrievePnrResponse retrievePnrResponse;
    @Expose
    private ArrayList<RetrieveTravelDocumentsResponse> retrieveTravelDocumentsResponse;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorHeader() {
        return errorHeader;
    }

    public void setErrorHeader(String errorHeader) {
        this.errorHeader = errorHeader;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getResourceRequestId() {
        return resourceRequestId;
    }

    public void setResourceRequestId(String resourceRequestId) {
        this.resourceRequestId = resourceRequestId;
    }

    public RetrievePnrResponse getRetrievePnrResponse() {
        return retrievePnrResponse;
    }

    public void setRetrievePnrResponse(RetrievePnrResponse retrievePnrResponse) {
        this.retrievePnrResponse = retrievePnrResponse;
    }

    public ArrayList<RetrieveTravelDocumentsResponse> getRetrieveTravelDocumentsResponse() {
        return retrieveTravelDocumentsResponse;
    }

    public void setRetrieveTravelDocumentsResponse(ArrayList<RetrieveTravelDocumentsResponse> retrieveTravelDocumentsResponse) {
        this.retrieveTravelDocumentsResponse = retrieveTravelDocumentsResponse;
    }
}

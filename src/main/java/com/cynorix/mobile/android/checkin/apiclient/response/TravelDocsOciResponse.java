package com.cynorix.mobile.android.checkin.apiclient.response;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.AddTravelDocumentsResponse;
import java.util.ArrayList;
import java.util.List;

/** OCI part of the add-travel-documents answer: status ("SUCCESS", "PARTIAL" or an error with code, header and message) one answer per passenger and the PNR as it stands after them. */
public class TravelDocsOciResponse {
    @Expose
    private String status;
    @Expose
    private String errorCode;
    @Expose
    private String errorHeader;
    @Expose
    private String errorMessage;
    @Expose
    private ArrayList<AddTravelDocumentsResponse> addTravelDocumentsResponse;
    @Expose
    private RetrievePnrResponse retrievePnrResponse;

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

    public ArrayList<AddTravelDocumentsResponse> getAddTravelDocumentsResponse() {
        return addTravelDocumentsResponse;
    }

    public void setAddTravelDocumentsResponse(ArrayList<AddTravelDocumentsResponse> addTravelDocumentsResponse) {
        this.addTravelDocumentsResponse = addTravelDocumentsResponse;
    }

    public RetrievePnrResponse getRetrievePnrResponse() {
        return retrievePnrResponse;
    }

    public void setRetrievePnrResponse(RetrievePnrResponse retrievePnrResponse) {
        this.retrievePnrResponse = retrievePnrResponse;
    }
}

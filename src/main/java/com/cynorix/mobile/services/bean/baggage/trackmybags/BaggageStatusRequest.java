package com.cynorix.mobile.services.bean.baggage.trackmybags;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the baggage status call: the passenger's last name with either a bag tag number or a
 * delayed-bag file reference. An absent reference is left out.
 */
public class BaggageStatusRequest {

    @Expose
    private RequestInfo requestInfo;
    @Expose
    @SerializedName("bagId")
    private String bagTagNumber;
    @Expose
    @SerializedName("fileRefNbr")
    private String fileReferenceNumber;
    @Expose
    private final String lastName;

    public BaggageStatusRequest(String lastName) {
        this.lastName = lastName;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public String getBagTagNumber() {
        return bagTagNumber;
    }

    public void setBagTagNumber(String bagTagNumber) {
        this.bagTagNumber = bagTagNumber;
    }

    public String getFileReferenceNumber() {
        return fileReferenceNumber;
    }

    public void setFileReferenceNumber(String fileReferenceNumber) {
        this.fileReferenceNumber = fileReferenceNumber;
    }

    public String getLastName() {
        return lastName;
    }
}

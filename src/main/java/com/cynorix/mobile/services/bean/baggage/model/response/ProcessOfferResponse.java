package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

/**
 * The outcome of a bag purchase for one passenger: their bag counts, or the error.
 */
public class ProcessOfferResponse {

    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private BagStatus baggageStatus;
    @Expose
    private ProcessBagErrorInfo errorInfos;
    @Expose
    private BagReceipt baggageReceipt;

    public String getFirstNIN() {
        return firstNIN;
    }

    public void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public BagStatus getBaggageStatus() {
        return baggageStatus;
    }

    public void setBaggageStatus(BagStatus baggageStatus) {
        this.baggageStatus = baggageStatus;
    }

    public ProcessBagErrorInfo getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(ProcessBagErrorInfo errorInfos) {
        this.errorInfos = errorInfos;
    }

    /** The purchase receipt; null when no bags were bought for this passenger. */
    public BagReceipt getBaggageReceipt() {
        return baggageReceipt;
    }
}

package com.cynorix.mobile.services.bean.baggage.model.request;

/**
 * The body of a bag offer lookup.
 */
public class RetrieveBagOfferRequest extends BagBaseRequest {

    private RetrieveBagRequestInfo baggageInfo;

    public RetrieveBagRequestInfo getBaggageInfo() {
        return baggageInfo;
    }

    public void setBaggageInfo(RetrieveBagRequestInfo baggageInfo) {
        this.baggageInfo = baggageInfo;
    }
}

package com.cynorix.mobile.services.bean.baggage.model.request;

/**
 * The body of a bag purchase.
 */
public class ProcessBagOfferRequest extends BagBaseRequest {

    private ProcessBagOfferRequestInfo bagOfferInfo;

    public ProcessBagOfferRequestInfo getBagOfferInfo() {
        return bagOfferInfo;
    }

    public void setBagOfferInfo(ProcessBagOfferRequestInfo bagOfferInfo) {
        this.bagOfferInfo = bagOfferInfo;
    }
}

package com.cynorix.mobile.services.bean.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

/**
 * The body that moves an eCredit from one traveler of the trip to another.
 */
public class EdocTransferRequest {

    private DralavikResponseModel eCredit;
    private int travelerReferenceIdTo;
    private int travelerReferenceIdFrom;

    public EdocTransferRequest() {
    }

    public EdocTransferRequest(DralavikResponseModel eCredit, int travelerReferenceIdTo, int travelerReferenceIdFrom) {
        this.eCredit = eCredit;
        this.travelerReferenceIdTo = travelerReferenceIdTo;
        this.travelerReferenceIdFrom = travelerReferenceIdFrom;
    }

    public DralavikResponseModel getECredit() {
        return eCredit;
    }

    public void setECredit(DralavikResponseModel eCredit) {
        this.eCredit = eCredit;
    }

    public int getTravelerReferenceIdTo() {
        return travelerReferenceIdTo;
    }

    public void setTravelerReferenceIdTo(int travelerReferenceIdTo) {
        this.travelerReferenceIdTo = travelerReferenceIdTo;
    }

    public int getTravelerReferenceIdFrom() {
        return travelerReferenceIdFrom;
    }

    public void setTravelerReferenceIdFrom(int travelerReferenceIdFrom) {
        this.travelerReferenceIdFrom = travelerReferenceIdFrom;
    }
}

package com.cynorix.mobile.services.bean.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;

/**
 * The answer of a combinability check: the documents that can be used together, and the payment they were linked to.
 */
public class DralavikCheckCombinabilityResponse {

    private DralavikResponseModelList dralavikResponseModelList;
    private String paymentReferenceId;

    public DralavikResponseModelList getDralavikResponseModelList() {
        return dralavikResponseModelList;
    }

    public void setDralavikResponseModelList(DralavikResponseModelList dralavikResponseModelList) {
        this.dralavikResponseModelList = dralavikResponseModelList;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}

package com.cynorix.mobile.services.bean.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import java.util.List;

/**
 * The body that takes eDocuments off the cart: by document number and the payment they are linked to, or as whole documents.
 */
public class DralavikRemoveRequest {

    private List<String> documentNumberList;
    private String paymentReferenceId;
    private List<DralavikResponseModel> dralavikResponseModels;

    public List<String> getDocumentNumberList() {
        return documentNumberList;
    }

    public void setDocumentNumberList(List<String> documentNumberList) {
        this.documentNumberList = documentNumberList;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }

    public List<DralavikResponseModel> getDralavikResponseModels() {
        return dralavikResponseModels;
    }

    public void setDralavikResponseModels(List<DralavikResponseModel> dralavikResponseModels) {
        this.dralavikResponseModels = dralavikResponseModels;
    }
}

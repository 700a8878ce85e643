package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the 3-D Secure look-up: a challenge to complete, or none.
 */
public class CmpiLookUpResponse implements ProguardJsonMappable {

    @SerializedName("formOfPaymentDTO")
    @Expose
    private FormOfPaymentDTO formOfPaymentDTO;

    @SerializedName("paymentCardChallenge")
    @Expose
    private PaymentCardChallenge paymentCardChallenge;

    @SerializedName("postBackValue")
    @Expose
    private String postBackValue;

    public FormOfPaymentDTO getFormOfPaymentDTO() {
        return formOfPaymentDTO;
    }

    public void setFormOfPaymentDTO(FormOfPaymentDTO formOfPaymentDTO) {
        this.formOfPaymentDTO = formOfPaymentDTO;
    }

    public PaymentCardChallenge getPaymentCardChallenge() {
        return paymentCardChallenge;
    }

    public void setPaymentCardChallenge(PaymentCardChallenge paymentCardChallenge) {
        this.paymentCardChallenge = paymentCardChallenge;
    }

    public String getPostBackValue() {
        return postBackValue;
    }

    public void setPostBackValue(String postBackValue) {
        this.postBackValue = postBackValue;
    }
}

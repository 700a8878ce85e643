package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The card (and its billing address) a purchase is paid with.
 */
public class PaymentMethod implements ProguardJsonMappable {

    @SerializedName("paymentCard")
    @Expose
    private PaymentCard paymentCard;

    @SerializedName("billingAddress")
    @Expose
    private BillingAddress billingAddress;

    @SerializedName("fopId")
    @Expose
    private String fopId;

    public PaymentCard getPaymentCard() {
        return paymentCard;
    }

    public void setPaymentCard(PaymentCard paymentCard) {
        this.paymentCard = paymentCard;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getFopId() {
        return fopId;
    }

    public void setFopId(String fopId) {
        this.fopId = fopId;
    }
}

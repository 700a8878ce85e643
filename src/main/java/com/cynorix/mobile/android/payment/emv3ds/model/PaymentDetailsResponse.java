package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;

/**
 * Answer of the payment-details call.
 */
public class PaymentDetailsResponse implements ProguardJsonMappable {

    @SerializedName("paymentReferenceId")
    @Expose
    private String paymentReferenceId;

    @SerializedName("checkoutErrorInfo")
    @Expose
    private CheckoutErrorInfo checkoutErrorInfo;

    @SerializedName("amexFabContentKey")
    @Expose
    private String amexFabContentKey;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }

    public CheckoutErrorInfo getCheckoutErrorInfo() {
        return checkoutErrorInfo;
    }

    public void setCheckoutErrorInfo(CheckoutErrorInfo checkoutErrorInfo) {
        this.checkoutErrorInfo = checkoutErrorInfo;
    }

    public String getAmexFabContentKey() {
        return amexFabContentKey;
    }

    public void setAmexFabContentKey(String amexFabContentKey) {
        this.amexFabContentKey = amexFabContentKey;
    }
}

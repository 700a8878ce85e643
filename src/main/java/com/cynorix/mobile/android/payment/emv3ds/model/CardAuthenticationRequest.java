package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the 3-D Secure authenticate (look-up) call.
 */
public class CardAuthenticationRequest implements ProguardJsonMappable {

    @SerializedName("paymentReferenceId")
    @Expose
    private String paymentReferenceId;

    @SerializedName("cacheKey")
    @Expose
    private String cacheKey;

    @SerializedName("loyaltyMemberId")
    @Expose
    private String loyaltyMemberId;

    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("dfReferenceId")
    @Expose
    private String dfReferenceId;

    @SerializedName("formOfPaymentDTO")
    @Expose
    private FormOfPaymentDTO formOfPaymentDTO;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getLoyaltyMemberId() {
        return loyaltyMemberId;
    }

    public void setLoyaltyMemberId(String loyaltyMemberId) {
        this.loyaltyMemberId = loyaltyMemberId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDfReferenceId() {
        return dfReferenceId;
    }

    public void setDfReferenceId(String dfReferenceId) {
        this.dfReferenceId = dfReferenceId;
    }

    public FormOfPaymentDTO getFormOfPaymentDTO() {
        return formOfPaymentDTO;
    }

    public void setFormOfPaymentDTO(FormOfPaymentDTO formOfPaymentDTO) {
        this.formOfPaymentDTO = formOfPaymentDTO;
    }
}

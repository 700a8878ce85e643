package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Stored card entry. Unlike ActiveCard, it can be filled or changed through setters, and it has no
 * cardTypeName.
 */
public class StoredCard implements ProguardJsonMappable {

    @Expose
    private String expirationDate;

    @Expose
    private String lastFourDigits;

    /**
     * JSON key "paymentCardNum" maps to a differently named field and getter than in ActiveCard.
     */
    @Expose
    @SerializedName("paymentCardNum")
    private String paymentCardNumber;

    /**
     * Boxed, so null when absent. Unbox only after a null check.
     */
    @Expose
    @SerializedName("purchaseVrfyFlag")
    private Boolean purchaseVerifyFlag;

    @Expose
    private String cardType;

    /**
     * Month and year are kept as strings apart from expirationDate. Their setters leave
     * expirationDate unchanged, and it has no setter.
     */
    @Expose
    private String expirationYearNum;

    @Expose
    @SerializedName("billingAdr")
    private BillingAddress billingAddress;

    @Expose
    private String expirationMonthNum;

    @Expose
    private CardHolderName cardHolderName;

    @Expose
    @SerializedName("savedFopId")
    private String savedFormOfPaymentId;

    @Expose
    private String alias;

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public CardHolderName getCardHolderName() {
        return cardHolderName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getExpirationMonthNum() {
        return expirationMonthNum;
    }

    public String getExpirationYearNum() {
        return expirationYearNum;
    }

    /**
     * setLastFourDigits and setPaymentCardNumber are independent. Changing one does not update the
     * other.
     */
    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getPaymentCardNumber() {
        return paymentCardNumber;
    }

    public Boolean getPurchaseVerifyFlag() {
        return purchaseVerifyFlag;
    }

    public String getSavedFormOfPaymentId() {
        return savedFormOfPaymentId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCardHolderName(CardHolderName cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExpirationMonthNum(String expirationMonthNum) {
        this.expirationMonthNum = expirationMonthNum;
    }

    public void setExpirationYearNum(String expirationYearNum) {
        this.expirationYearNum = expirationYearNum;
    }

    public void setPaymentCardNumber(String paymentCardNumber) {
        this.paymentCardNumber = paymentCardNumber;
    }

    public void setPurchaseVerifyFlag(Boolean purchaseVerifyFlag) {
        this.purchaseVerifyFlag = purchaseVerifyFlag;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setPaymentCardSecurityCode(String paymentCardSecurityCode) {}

    public void setSavedFormOfPaymentId(String savedFormOfPaymentId) {
        this.savedFormOfPaymentId = savedFormOfPaymentId;
    }
}

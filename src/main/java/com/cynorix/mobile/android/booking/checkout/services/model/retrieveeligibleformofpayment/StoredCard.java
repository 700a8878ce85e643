/*
 * Models one saved card from the stored forms of payment. Gson reads it from JSON by field name,
 * except paymentCardNumber, purchaseVerifyFlag, billingAddress and savedFormOfPaymentId, which use
 * the keys in their SerializedName annotations. Unlike ActiveCard, every field here has a public
 * setter, so code can fill or change a card after parsing, and nothing checks the values it sets.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoredCard implements ProguardJsonMappable {

    @Expose
    private String expirationDate;

    @Expose
    private String lastFourDigits;

    /**
     * The JSON key paymentCardNum differs from the field name; getPaymentCardNumber and
     * setPaymentCardNumber follow the field name.
     */
    @Expose
    @SerializedName("paymentCardNum")
    private String paymentCardNumber;

    /**
     * A Boolean, so it is null when the key is missing, which is distinct from false.
     */
    @Expose
    @SerializedName("purchaseVrfyFlag")
    private Boolean purchaseVerifyFlag;

    @Expose
    private String cardType;

    @Expose
    private String expirationYearNum;

    @Expose
    @SerializedName("billingAdr")
    private BillingAddress billingAddress;

    /**
     * Expiry month and year are kept as strings beside expirationDate; no code here keeps the
     * three consistent, so a setter call on one leaves the others as they were.
     */
    @Expose
    private String expirationMonthNum;

    /**
     * Replacing the holder through setCardHolderName keeps whatever fullName that CardHolderName
     * object holds; nothing here rebuilds it from first and last name.
     */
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

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setSavedFormOfPaymentId(String savedFormOfPaymentId) {
        this.savedFormOfPaymentId = savedFormOfPaymentId;
    }

    @Expose
    private String paymentType;

    /**
     * A Boolean like purchaseVerifyFlag: null when absent, and setInvalidExpirationDate(null)
     * returns the card to that state.
     */
    @Expose
    private Boolean invalidExpirationDate;

    @Expose
    private String secureTransactionInd;

    /**
     * Primitive, so it reads as false when the key is missing; its getter is named
     * getPlanItEligible rather than with an is prefix.
     */
    @Expose
    private boolean planItEligible;

    @Expose
    private String bestPlanItOptionId;

    /**
     * Together with bestPlanItOptionId and selectedPlanItOptionDuration, this is one of three Plan
     * It strings that the setters change independently of one another and of planItOptions.
     */
    @Expose
    private String selectedPlanItOptionId;

    @Expose
    private String selectedPlanItOptionDuration;

    @Expose
    private String paymentCardSecurityCode;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Boolean getInvalidExpirationDate() {
        return invalidExpirationDate;
    }

    public void setInvalidExpirationDate(Boolean invalidExpirationDate) {
        this.invalidExpirationDate = invalidExpirationDate;
    }

    public String getSecureTransactionInd() {
        return secureTransactionInd;
    }

    public void setSecureTransactionInd(String secureTransactionInd) {
        this.secureTransactionInd = secureTransactionInd;
    }

    public boolean getPlanItEligible() {
        return planItEligible;
    }

    public void setPlanItEligible(boolean planItEligible) {
        this.planItEligible = planItEligible;
    }

    public String getBestPlanItOptionId() {
        return bestPlanItOptionId;
    }

    public void setBestPlanItOptionId(String bestPlanItOptionId) {
        this.bestPlanItOptionId = bestPlanItOptionId;
    }

    public String getSelectedPlanItOptionId() {
        return selectedPlanItOptionId;
    }

    public void setSelectedPlanItOptionId(String selectedPlanItOptionId) {
        this.selectedPlanItOptionId = selectedPlanItOptionId;
    }

    public String getSelectedPlanItOptionDuration() {
        return selectedPlanItOptionDuration;
    }

    public void setSelectedPlanItOptionDuration(String selectedPlanItOptionDuration) {
        this.selectedPlanItOptionDuration = selectedPlanItOptionDuration;
    }

    public String getPaymentCardSecurityCode() {
        return paymentCardSecurityCode;
    }

    public void setPaymentCardSecurityCode(String paymentCardSecurityCode) {
        this.paymentCardSecurityCode = paymentCardSecurityCode;
    }

    /**
     * Plan It options as the response sends them for this card; null when the key is absent, and
     * replaceable through setPlanItOptions.
     */
    @Expose
    private PlanItOptions planItOptions;

    public PlanItOptions getPlanItOptions() {
        return planItOptions;
    }

    public void setPlanItOptions(PlanItOptions planItOptions) {
        this.planItOptions = planItOptions;
    }
}

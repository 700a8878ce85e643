/*
 * Holds the card that the eligible-forms-of-payment response marks as active. Gson reads it from
 * JSON through the no-argument constructor, and all fields but one are then only read back through
 * getters. Most fields take their own names as JSON keys, while billingAddress,
 * savedFormOfPaymentId, purchaseVerifyFlag and isFabFormOfPayment use the keys in their
 * SerializedName annotations. cardTypeName is the only value the code can change after parsing.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveCard implements ProguardJsonMappable {

    @Expose
    private String expirationDate;

    @Expose
    private String paymentCardNum;

    @Expose
    private String lastFourDigits;

    @Expose
    private String cardType;

    @Expose
    private String paymentType;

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

    /**
     * A Boolean rather than a boolean, so a response without this key leaves it null instead of
     * false, and null and false are distinct states here.
     */
    @Expose
    @SerializedName("purchaseVrfyFlag")
    private Boolean purchaseVerifyFlag;

    /**
     * Read from the key fabFopInd; as a primitive it is false when the key is missing.
     */
    @Expose
    @SerializedName("fabFopInd")
    private boolean isFabFormOfPayment;

    /**
     * Not marked Expose, so a Gson instance that requires the annotation neither reads nor writes
     * it; in the shown code it gets a value only through setCardTypeName.
     */
    private String cardTypeName;

    public ActiveCard() {
    }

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

    public String getPaymentCardNum() {
        return paymentCardNum;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Boolean getPurchaseVerifyFlag() {
        return purchaseVerifyFlag;
    }

    public String getSavedFormOfPaymentId() {
        return savedFormOfPaymentId;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public boolean isFabFormOfPayment() {
        return isFabFormOfPayment;
    }

    /**
     * Like purchaseVerifyFlag, this Boolean stays null when the response omits it.
     */
    @Expose
    private Boolean invalidExpirationDate;

    @Expose
    private String secureTransactionInd;

    /**
     * Primitive, so an absent key reads as false, unlike the Boolean flags.
     */
    @Expose
    private boolean planItEligible;

    @Expose
    private String bestPlanItOptionId;

    @Expose
    private String selectedPlanItOptionId;

    @Expose
    private String selectedPlanItOptionDuration;

    @Expose
    private String paymentCardSecurityCode;

    @Expose
    private String alias;

    public Boolean getInvalidExpirationDate() {
        return invalidExpirationDate;
    }

    public String getSecureTransactionInd() {
        return secureTransactionInd;
    }

    public boolean getPlanItEligible() {
        return planItEligible;
    }

    public String getBestPlanItOptionId() {
        return bestPlanItOptionId;
    }

    public String getSelectedPlanItOptionId() {
        return selectedPlanItOptionId;
    }

    public String getSelectedPlanItOptionDuration() {
        return selectedPlanItOptionDuration;
    }

    public String getPaymentCardSecurityCode() {
        return paymentCardSecurityCode;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Plan It options attached to this card as the response sends them; null when the key is
     * absent.
     */
    @Expose
    private PlanItOptions planItOptions;

    public PlanItOptions getPlanItOptions() {
        return planItOptions;
    }
}

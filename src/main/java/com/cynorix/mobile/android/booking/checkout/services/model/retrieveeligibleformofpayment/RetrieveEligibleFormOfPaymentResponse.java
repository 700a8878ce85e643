/*
 * Models the JSON answer to the retrieve-eligible-forms-of-payment call, which Gson reads through
 * the implicit no-argument constructor. It groups the stored forms of payment, the active card,
 * the AmexExpressCheckoutEligibility object, the appliedECredits list, per-passenger prices,
 * business-payment flags, Plan It state ids and error details. Consumers only read it, since it
 * has no setters.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentError;
import com.cynorix.mobile.android.core.domain.booking.payment.response.ProductFormOfPaymentList;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class RetrieveEligibleFormOfPaymentResponse implements ProguardJsonMappable {

    @Expose
    @SerializedName("storedFops")
    private StoredFormOfPayments storedFormOfPayments;
    @Expose
    private String expenseToolCode;
    /**
     * Starts as an empty list, so a response without this key yields an empty list; an explicit
     * JSON null replaces it with null, and the getter returns that as is.
     */
    @Expose
    private List<DralavikResponseModelList> appliedECredits = new ArrayList<>();
    @Expose
    private List<Price> pricePerPassenger = new ArrayList<>();
    @Expose
    private ActiveCard activeCard;
    /**
     * Boolean keys are read under the field names themselves, e.g. isConcurFOPPresent, and a
     * missing key leaves each one false; OmnitureTrackingBusinessPaymentInfo copies these three
     * flags.
     */
    @Expose
    private boolean isConcurFOPPresent;
    @Expose
    private boolean isMandatoryFOP;
    @Expose
    private boolean isBusinessFOPPresent;
    @Expose
    private String paymentReferenceId;
    /**
     * Read from the key aecEligibilty, spelled as the field is; getAmexExpressCheckoutEligibilty
     * returns it unchanged, and it is null when the key is absent.
     */
    @Expose
    private AmexExpressCheckoutEligibility aecEligibilty;
    @Expose
    private @Nullable String corporateTravelType;

    /** Which Plan It banner of the checkout content to show (its id); absent when none applies. */
    @Expose
    private @Nullable String planItBannerStateId;

    /** Which Plan It modal state of the checkout content to show (its id); absent when none applies. */
    @Expose
    private @Nullable String planItModalStateId;

    /** The forms of payment the checkout accepts; the credit/debit one lists the card codes. */
    @Expose
    private @Nullable ProductFormOfPaymentList eligibleFormsOfPayment;
    /**
     * Both of these flags default to false when the response leaves them out.
     */
    @Expose
    private boolean allowAmexOnly;
    @Expose
    private boolean allowUATPOnly;

    /**
     * An error answer carries either a nested error or only the top-level code and message; the
     * stored cards it may still carry are shown all the same.
     */
    @Expose
    private @Nullable RetrieveEligibleFormOfPaymentError error;
    @Expose
    private @Nullable String errorCode;
    @Expose
    private @Nullable String errorMessage;

    public @Nullable ProductFormOfPaymentList getEligibleFormsOfPayment() {
        return eligibleFormsOfPayment;
    }

    public boolean isAllowAmexOnly() {
        return allowAmexOnly;
    }

    public boolean isAllowUATPOnly() {
        return allowUATPOnly;
    }

    public @Nullable RetrieveEligibleFormOfPaymentError getError() {
        return error;
    }

    public @Nullable String getErrorCode() {
        return errorCode;
    }

    public @Nullable String getErrorMessage() {
        return errorMessage;
    }

    public StoredFormOfPayments getStoredFormOfPayments() {
        return storedFormOfPayments;
    }

    public String getExpenseToolCode() {
        return expenseToolCode;
    }

    public ActiveCard getActiveCard() {
        return activeCard;
    }

    public AmexExpressCheckoutEligibility getAmexExpressCheckoutEligibilty() {
        return aecEligibilty;
    }

    /**
     * Wraps the nullable id in a java.util.Optional, written fully qualified here, so callers get
     * an empty Optional instead of null when no banner state is sent.
     */
    public java.util.Optional<String> getPlanItBannerStateId() {
        return java.util.Optional.ofNullable(planItBannerStateId);
    }

    public java.util.Optional<String> getPlanItModalStateId() {
        return java.util.Optional.ofNullable(planItModalStateId);
    }

    public @Nullable String getCorporateTravelType() {
        return corporateTravelType;
    }

    public boolean isConcurFOPPresent() {
        return isConcurFOPPresent;
    }

    public boolean isMandatoryFOP() {
        return isMandatoryFOP;
    }

    public boolean isBusinessFOPPresent() {
        return isBusinessFOPPresent;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show in this response.
     */
    public List<DralavikResponseModelList> getAppliedECredits() {
        return appliedECredits;
    }

    public List<Price> getPricePerPassenger() {
        return pricePerPassenger;
    }
}

package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A card held in the traveler's profile.
 */
public class CardDetails implements ProguardJsonMappable {

    @Expose
    private String alias;

    @Expose
    private String expirationMonth;

    @Expose
    private String expirationYear;

    @Expose
    private String fopId;

    @Expose
    private String maskedNumber;

    @Expose
    private String cardType;

    @Expose
    private String cardNumber;

    @Expose
    private String lastFourDigits;

    @Expose
    private String savedFopId;

    @Expose
    private boolean purchaseVerifyFlag;

    private CardDetails() {
    }

    public String getAlias() {
        return alias;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public String getFopId() {
        return fopId;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public String getType() {
        return cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getSavedFopId() {
        return savedFopId;
    }

    public boolean isPurchaseVerifyFlag() {
        return purchaseVerifyFlag;
    }

    public static class Builder {

        private final CardDetails built = new CardDetails();

        public Builder withAlias(String alias) {
            built.alias = alias;
            return this;
        }

        public Builder withExpirationMonth(String expirationMonth) {
            built.expirationMonth = expirationMonth;
            return this;
        }

        public Builder withExpirationYear(String expirationYear) {
            built.expirationYear = expirationYear;
            return this;
        }

        public Builder withFopId(String fopId) {
            built.fopId = fopId;
            return this;
        }

        public Builder withMaskedNumber(String maskedNumber) {
            built.maskedNumber = maskedNumber;
            return this;
        }

        public Builder withCardType(String cardType) {
            built.cardType = cardType;
            return this;
        }

        public Builder withCardNumber(String cardNumber) {
            built.cardNumber = cardNumber;
            return this;
        }

        public Builder withLastFourDigits(String lastFourDigits) {
            built.lastFourDigits = lastFourDigits;
            return this;
        }

        public Builder withSavedFopId(String savedFopId) {
            built.savedFopId = savedFopId;
            return this;
        }

        public Builder withPurchaseVerifyFlag(Boolean purchaseVerifyFlag) {
            built.purchaseVerifyFlag = purchaseVerifyFlag != null && purchaseVerifyFlag;
            return this;
        }

        public CardDetails build() {
            return built;
        }
    }
}

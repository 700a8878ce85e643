package com.cynorix.mobile.services.bean.baggage.model.request;

import java.io.Serializable;

/** The offer a passenger takes in a bag purchase: paid in money (price, currency) or in miles. */
public class BagOffer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String offerItemId;
    private String baggagePrice;
    private String countryCode;
    private String currency;
    private int decimalPrecisionCnt;
    private String baggageType;
    private String bagCount;
    private String pricingOptionId;
    private String miles;
    private String milesPricingOptionId;

    public String getOfferItemId() {
        return offerItemId;
    }

    public String getBaggagePrice() {
        return baggagePrice;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDecimalPrecisionCnt() {
        return decimalPrecisionCnt;
    }

    public String getBaggageType() {
        return baggageType;
    }

    public String getBagCount() {
        return bagCount;
    }

    public String getPricingOptionId() {
        return pricingOptionId;
    }

    public String getMiles() {
        return miles;
    }

    public String getMilesPricingOptionId() {
        return milesPricingOptionId;
    }

    public static class Builder {
        private final BagOffer offer = new BagOffer();

        public Builder offerItemId(String offerItemId) {
            offer.offerItemId = offerItemId;
            return this;
        }

        public Builder baggagePrice(String baggagePrice) {
            offer.baggagePrice = baggagePrice;
            return this;
        }

        public Builder countryCode(String countryCode) {
            offer.countryCode = countryCode;
            return this;
        }

        public Builder currency(String currency) {
            offer.currency = currency;
            return this;
        }

        public Builder decimalPrecisionCnt(int decimalPrecisionCnt) {
            offer.decimalPrecisionCnt = decimalPrecisionCnt;
            return this;
        }

        public Builder baggageType(String baggageType) {
            offer.baggageType = baggageType;
            return this;
        }

        public Builder bagCount(String bagCount) {
            offer.bagCount = bagCount;
            return this;
        }

        public Builder pricingOptionId(String pricingOptionId) {
            offer.pricingOptionId = pricingOptionId;
            return this;
        }

        public Builder miles(String miles) {
            offer.miles = miles;
            return this;
        }

        public Builder milesPricingOptionId(String milesPricingOptionId) {
            offer.milesPricingOptionId = milesPricingOptionId;
            return this;
        }

        public BagOffer build() {
            return offer;
        }
    }
}

package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

/**
 * One bag offer for a passenger: how many bags of which type, at what price in money or miles.
 */
public class BagOfferResponse implements java.io.Serializable {

    @Expose
    private String offerItemId;
    @Expose
    private String bagType;
    @Expose
    private String bagCount;
    @Expose
    private String amount;
    @Expose
    private String currency;
    @Expose
    private String countryCode;
    @Expose
    private int decimalPrecisionCount;
    @Expose
    private String pricingOptionId;
    @Expose
    private String miles;
    @Expose
    private String milesPricingOptionId;
    @Expose
    private String measurementUnit;

    /** The unit the bag's weight and size limits are given in. */
    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public String getOfferItemId() {
        return offerItemId;
    }

    public void setOfferItemId(String offerItemId) {
        this.offerItemId = offerItemId;
    }

    public String getBagType() {
        return bagType;
    }

    public void setBagType(String bagType) {
        this.bagType = bagType;
    }

    public String getBagCount() {
        return bagCount;
    }

    public void setBagCount(String bagCount) {
        this.bagCount = bagCount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getDecimalPrecisionCount() {
        return decimalPrecisionCount;
    }

    public void setDecimalPrecisionCount(int decimalPrecisionCount) {
        this.decimalPrecisionCount = decimalPrecisionCount;
    }

    public String getPricingOptionId() {
        return pricingOptionId;
    }

    public void setPricingOptionId(String pricingOptionId) {
        this.pricingOptionId = pricingOptionId;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getMilesPricingOptionId() {
        return milesPricingOptionId;
    }

    public void setMilesPricingOptionId(String milesPricingOptionId) {
        this.milesPricingOptionId = milesPricingOptionId;
    }
}

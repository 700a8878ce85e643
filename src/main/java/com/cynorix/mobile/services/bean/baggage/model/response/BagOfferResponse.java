package com.cynorix.mobile.services.bean.baggage.model.response;

/**
 * One bag offer for a passenger: how many bags of which type, at what price in money or miles.
 */
public class BagOfferResponse {

    private String offerItemId;
    private String bagType;
    private String bagCount;
    private String amount;
    private String currency;
    private String countryCode;
    private int decimalPrecisionCount;
    private String pricingOptionId;
    private String miles;
    private String milesPricingOptionId;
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

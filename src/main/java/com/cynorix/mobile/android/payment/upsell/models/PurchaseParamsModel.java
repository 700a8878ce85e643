package com.cynorix.mobile.android.payment.upsell.models;

/**
 * The payment the traveller entered for an upsell purchase: a saved card's fopId, or a new card
 * with its holder and billing address. expDate is month then year without a separator ("0727").
 */
public class PurchaseParamsModel {
    private String fopId;
    private String ccNumber;
    private String ccType;
    private String cvvCode;
    private String expDate;
    private String payeeFirstName;
    private String payeeLastName;
    private String streetAddress;
    private String cityName;
    private String stateName;
    private String postalCode;
    private String countryCode;

    public String getFopId() {
        return fopId;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public String getCcType() {
        return ccType;
    }

    public String getCvvCode() {
        return cvvCode;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getPayeeFirstName() {
        return payeeFirstName;
    }

    public String getPayeeLastName() {
        return payeeLastName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}

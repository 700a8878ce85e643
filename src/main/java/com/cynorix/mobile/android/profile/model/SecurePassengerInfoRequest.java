package com.cynorix.mobile.android.profile.model;

import com.google.gson.annotations.Expose;

import org.simpleframework.xml.Element;

/** The airline and loyalty account whose secure flight data is asked for. */
public class SecurePassengerInfoRequest {
    @Expose
    @Element(name = "airlineCode", required = false)
    private String airlineCode;

    @Expose
    @Element(name = "loyaltyAccountNumber", required = false)
    private String loyaltyAccountNumber;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public void setLoyaltyAccountNumber(String loyaltyAccountNumber) {
        this.loyaltyAccountNumber = loyaltyAccountNumber;
    }
}

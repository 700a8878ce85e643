/*
 * Holds one passenger's loyalty details with setters for building it in code. Only the loyalty
 * number and line number have getters.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

public class LoyaltyPassenger {
    /**
     * firstNIN and lastNIN can be set but not read through this class; they stay reachable only
     * through field-based serialization.
     */
    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private String loyaltyNumber;
    @Expose
    private String loyaltyLineNumber;

    public String getLoyaltyLineNumber() {
        return loyaltyLineNumber;
    }

    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public void setLoyaltyLineNumber(String loyaltyLineNumber) {
        this.loyaltyLineNumber = loyaltyLineNumber;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }
}

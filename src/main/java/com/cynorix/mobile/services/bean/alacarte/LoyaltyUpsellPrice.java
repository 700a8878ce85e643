package com.cynorix.mobile.services.bean.alacarte;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The price of an upsell offer in loyalty (SkyMiles) points. */
public class LoyaltyUpsellPrice implements Serializable {

    @Expose
    private String loyaltyProgramPoint;

    public String getLoyaltyProgramPoint() {
        return loyaltyProgramPoint;
    }

    public void setLoyaltyProgramPoint(String loyaltyProgramPoint) {
        this.loyaltyProgramPoint = loyaltyProgramPoint;
    }
}

package com.cynorix.mobile.services.bean.checkin;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The e-upgrade a passenger is buying at check-in: its price per passenger and the currency code
 * of that price.
 */
public class EUpgradePurchaseInfo implements Serializable {

    @Expose
    private Double price;

    @Expose
    private String currency;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

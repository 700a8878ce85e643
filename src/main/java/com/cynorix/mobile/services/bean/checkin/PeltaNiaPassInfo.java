package com.cynorix.mobile.services.bean.checkin;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The Sky Club one-day pass a passenger is offered or buying at check-in: its price per passenger
 * and the currency code of that price.
 */
public class PeltaNiaPassInfo implements Serializable {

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

package com.cynorix.mobile.services.bean.checkin;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A passenger's checked bags: existing, pending, excess and selected counts, and the price of the
 * bags to buy.
 */
public class BagInfo implements Serializable {
    @Expose
    private String baggageType;
    @Expose
    private String baggagePrice;
    @Expose
    private String currency;
    @Expose
    private int milesPrice;
    @Expose
    private String numberExistingBags;
    @Expose
    private String numberPendingBags;
    @Expose
    private String numberExcessBags;
    @Expose
    private String numberOfBagsSelected;

    public String getBaggageType() {
        return baggageType;
    }

    public void setBaggageType(String baggageType) {
        this.baggageType = baggageType;
    }

    public String getBaggagePrice() {
        return baggagePrice;
    }

    public void setBaggagePrice(String baggagePrice) {
        this.baggagePrice = baggagePrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getMilesPrice() {
        return milesPrice;
    }

    public void setMilesPrice(int milesPrice) {
        this.milesPrice = milesPrice;
    }

    public String getNumberExistingBags() {
        return numberExistingBags;
    }

    public void setNumberExistingBags(String numberExistingBags) {
        this.numberExistingBags = numberExistingBags;
    }

    public String getNumberPendingBags() {
        return numberPendingBags;
    }

    public void setNumberPendingBags(String numberPendingBags) {
        this.numberPendingBags = numberPendingBags;
    }

    public String getNumberExcessBags() {
        return numberExcessBags;
    }

    public void setNumberExcessBags(String numberExcessBags) {
        this.numberExcessBags = numberExcessBags;
    }

    public String getNumberOfBagsSelected() {
        return numberOfBagsSelected;
    }

    public void setNumberOfBagsSelected(String numberOfBagsSelected) {
        this.numberOfBagsSelected = numberOfBagsSelected;
    }
}

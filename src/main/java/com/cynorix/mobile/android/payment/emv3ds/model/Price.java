package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price of the purchase that a card is authenticated for.
 */
public class Price implements ProguardJsonMappable {

    @SerializedName("currencyEquivalentPriceAmt")
    @Expose
    private CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt;

    @SerializedName("passengerReferenceId")
    @Expose
    private int passengerReferenceId;

    public CurrencyEquivalentPriceAmt getCurrencyEquivalentPriceAmt() {
        return currencyEquivalentPriceAmt;
    }

    public void setCurrencyEquivalentPriceAmt(CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt) {
        this.currencyEquivalentPriceAmt = currencyEquivalentPriceAmt;
    }

    public int getPassengerReferenceId() {
        return passengerReferenceId;
    }

    public void setPassengerReferenceId(int passengerReferenceId) {
        this.passengerReferenceId = passengerReferenceId;
    }
}

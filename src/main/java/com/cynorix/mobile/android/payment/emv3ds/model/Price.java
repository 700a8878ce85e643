package com.cynorix.mobile.android.payment.emv3ds.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price of the purchase that a card is authenticated for.
 */
public class Price implements ProguardJsonMappable, Parcelable {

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

    public Price() {
    }

    protected Price(Parcel in) {
        currencyEquivalentPriceAmt = in.readParcelable(CurrencyEquivalentPriceAmt.class.getClassLoader());
        passengerReferenceId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currencyEquivalentPriceAmt, flags);
        dest.writeInt(passengerReferenceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}

package com.cynorix.mobile.android.payment.emv3ds.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amount and currency of a price sent with a 3-D Secure request.
 */
public class CurrencyEquivalentPriceAmt implements ProguardJsonMappable, Parcelable {

    @SerializedName("currencyAmt")
    @Expose
    private float currencyAmt;

    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;

    public float getCurrencyAmt() {
        return currencyAmt;
    }

    public void setCurrencyAmt(float currencyAmt) {
        this.currencyAmt = currencyAmt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public CurrencyEquivalentPriceAmt() {
    }

    protected CurrencyEquivalentPriceAmt(Parcel in) {
        currencyAmt = in.readFloat();
        currencyCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(currencyAmt);
        dest.writeString(currencyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurrencyEquivalentPriceAmt> CREATOR = new Creator<CurrencyEquivalentPriceAmt>() {
        @Override
        public CurrencyEquivalentPriceAmt createFromParcel(Parcel in) {
            return new CurrencyEquivalentPriceAmt(in);
        }

        @Override
        public CurrencyEquivalentPriceAmt[] newArray(int size) {
            return new CurrencyEquivalentPriceAmt[size];
        }
    };
}

package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The total price of a fare, as an amount in a currency.
 */
public class TotalPrice implements Parcelable, ProguardJsonMappable {

    @Expose private Currency currency;

    public TotalPrice() {
    }

    protected TotalPrice(Parcel in) {
        currency = in.readParcelable(Currency.class.getClassLoader());
    }

    public static final Creator<TotalPrice> CREATOR = new Creator<TotalPrice>() {
        @Override
        public TotalPrice createFromParcel(Parcel in) {
            return new TotalPrice(in);
        }

        @Override
        public TotalPrice[] newArray(int size) {
            return new TotalPrice[size];
        }
    };

    public Currency getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currency, flags);
    }

    /** An amount and its currency code. */
    public static class Currency implements Parcelable, ProguardJsonMappable {

        @Expose private String code;
        @Expose private Double amount;

        public Currency() {
        }

        protected Currency(Parcel in) {
            code = in.readString();
            amount = (Double) in.readValue(Double.class.getClassLoader());
        }

        public static final Creator<Currency> CREATOR = new Creator<Currency>() {
            @Override
            public Currency createFromParcel(Parcel in) {
                return new Currency(in);
            }

            @Override
            public Currency[] newArray(int size) {
                return new Currency[size];
            }
        };

        public String getCode() {
            return code;
        }

        public Double getAmount() {
            return amount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeValue(amount);
        }
    }
}

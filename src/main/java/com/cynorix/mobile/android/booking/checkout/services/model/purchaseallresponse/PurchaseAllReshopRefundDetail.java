/*
 * Represents one passenger's refund credit in a reshop response, with a miles flag, a number, a
 * balance, an expiry and a credit type held as strings from the server. Gson reads several short
 * JSON keys into longer field names. A Parcel round trip writes six strings followed by the
 * isMiles byte.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseAllReshopRefundDetail implements Parcelable, ProguardJsonMappable {

    /**
     * SerializedName binds the JSON keys skymileNb, eCreditNb, expire and name to these fields.
     * The Java names can change freely, but the annotation values must match the payload.
     */
    @Expose
    @SerializedName("skymileNb")
    private String skyMilesNumber;

    @Expose
    @SerializedName("eCreditNb")
    private String eCreditNumber;

    /**
     * The balance is kept as text, so no numeric parsing or rounding happens here.
     */
    @Expose
    private String balance;

    @Expose
    @SerializedName("expire")
    private String expirationDate;

    @Expose
    @SerializedName("name")
    private String passengerName;

    @Expose
    private String creditType;

    /**
     * The JSON key is isMiles as written. Nothing in this class checks it against which of the two
     * number fields is filled.
     */
    @Expose
    private boolean isMiles;

    public PurchaseAllReshopRefundDetail() {
    }

    /**
     * Reads six strings and then one byte, matching writeToParcel. A new field must be inserted at
     * the same position on both sides.
     */
    private PurchaseAllReshopRefundDetail(Parcel in) {
        skyMilesNumber = in.readString();
        eCreditNumber = in.readString();
        balance = in.readString();
        expirationDate = in.readString();
        passengerName = in.readString();
        creditType = in.readString();
        isMiles = in.readByte() != 0;
    }

    public static final Creator<PurchaseAllReshopRefundDetail> CREATOR = new Creator<PurchaseAllReshopRefundDetail>() {
        @Override
        public PurchaseAllReshopRefundDetail createFromParcel(Parcel in) {
            return new PurchaseAllReshopRefundDetail(in);
        }

        @Override
        public PurchaseAllReshopRefundDetail[] newArray(int size) {
            return new PurchaseAllReshopRefundDetail[size];
        }
    };

    public String getSkyMilesNumber() {
        return skyMilesNumber;
    }

    public String geteCreditNumber() {
        return eCreditNumber;
    }

    public String getBalance() {
        return balance;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getCreditType() {
        return creditType;
    }

    public boolean isMiles() {
        return isMiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skyMilesNumber);
        dest.writeString(eCreditNumber);
        dest.writeString(balance);
        dest.writeString(expirationDate);
        dest.writeString(passengerName);
        dest.writeString(creditType);
        dest.writeByte((byte) (isMiles ? 1 : 0));
    }
}

/*
 * Holds one price line made of a currency object, a miles string and a label. Gson fills it via
 * @Expose, and it is Parcelable so it can cross Android component boundaries. The nested
 * CurrencyModel is written and read as a Parcelable of its own, at the same position on both
 * sides.
 */
package com.cynorix.mobile.android.booking.flightdetails.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.google.gson.annotations.Expose;

public class PriceDetailModel implements Parcelable {

    @Expose
    private CurrencyModel currency;
    @Expose
    private String miles;
    @Expose
    private String label;

    public PriceDetailModel() {

    }


    public int describeContents() {
        return 0;
    }

    public CurrencyModel getCurrency() {
        return currency;
    }

    public String getLabel() {
        return label;
    }

    public String getMiles() {
        return miles;
    }

    public void setCurrency(CurrencyModel currency) {
        this.currency = currency;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    /**
     * The order here is currency, miles, label, and the Parcel constructor must read in that
     * order. A null currency is written as a null marker and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.currency, flags);
        dest.writeString(this.miles);
        dest.writeString(this.label);
    }

    /**
     * Passing the CurrencyModel class loader lets readParcelable find the nested type's CREATOR.
     */
    public PriceDetailModel(Parcel in) {
        this.currency = in.readParcelable(CurrencyModel.class.getClassLoader());
        this.miles = in.readString();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<PriceDetailModel> CREATOR = new Parcelable.Creator<PriceDetailModel>() {
        public PriceDetailModel createFromParcel(Parcel source) {
            return new PriceDetailModel(source);
        }

        public PriceDetailModel[] newArray(int size) {
            return new PriceDetailModel[size];
        }
    };
}

/*
 * Holds the display labels and two options for the e-credit screen, filled from JSON by Gson. Each
 * field name is also its JSON key, except availableCreditPerPaxLabel, which maps to
 * avlCreditPerPaxLabel. The class exposes only getters, so values arrive through JSON or the
 * parcel constructor. Parceling writes nine label strings, then showChangeFee as an int, then
 * multipleCabins, and the constructor reads them back in that exact sequence.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopEcreditDataModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String changeFeeLabel;

    @Expose
    private String dateLabel;

    @Expose
    private String originalFlightValueLabel;

    /**
     * The JSON key is the shortened avlCreditPerPaxLabel; renaming the field leaves the mapping
     * intact because SerializedName fixes the key.
     */
    @Expose
    @SerializedName("avlCreditPerPaxLabel")
    private String availableCreditPerPaxLabel;

    @Expose
    private String availableCreditLabel;

    @Expose
    private String passengerLabel;

    @Expose
    private String originalFlightLabel;

    @Expose
    private String availableECreditLabel;

    @Expose
    private String itemLabel;

    @Expose
    private boolean showChangeFee;

    /**
     * Although multipleCabins is a String like the labels, it sits after the boolean in the parcel
     * layout rather than with the other strings.
     */
    @Expose
    private String multipleCabins;

    public ReshopEcreditDataModel() {
    }

    /**
     * Eleven values are read in the same order writeToParcel writes them. A new field must be
     * added at the same position in both methods, or later values shift into the wrong fields.
     */
    public ReshopEcreditDataModel(Parcel in) {
        changeFeeLabel = in.readString();
        dateLabel = in.readString();
        originalFlightValueLabel = in.readString();
        availableCreditPerPaxLabel = in.readString();
        availableCreditLabel = in.readString();
        passengerLabel = in.readString();
        originalFlightLabel = in.readString();
        availableECreditLabel = in.readString();
        itemLabel = in.readString();
        // 1 reads back as true; 0, which is written for false, or any other int reads back as
        // false.
        showChangeFee = in.readInt() == 1 ? true : false;
        multipleCabins = in.readString();
    }

    public static final Creator<ReshopEcreditDataModel> CREATOR = new Creator<ReshopEcreditDataModel>() {
        @Override
        public ReshopEcreditDataModel createFromParcel(Parcel in) {
            return new ReshopEcreditDataModel(in);
        }

        @Override
        public ReshopEcreditDataModel[] newArray(int size) {
            return new ReshopEcreditDataModel[size];
        }
    };

    public String getChangeFeeLabel() {
        return changeFeeLabel;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public String getOriginalFlightValueLabel() {
        return originalFlightValueLabel;
    }

    public String getAvailableCreditPerPaxLabel() {
        return availableCreditPerPaxLabel;
    }

    public String getAvailableCreditLabel() {
        return availableCreditLabel;
    }

    public String getPassengerLabel() {
        return passengerLabel;
    }

    public String getOriginalFlightLabel() {
        return originalFlightLabel;
    }

    public String getAvailableECreditLabel() {
        return availableECreditLabel;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public boolean getShowChangeFee() {
        return showChangeFee;
    }

    public String getMultipleCabins() {
        return multipleCabins;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(changeFeeLabel);
        dest.writeString(dateLabel);
        dest.writeString(originalFlightValueLabel);
        dest.writeString(availableCreditPerPaxLabel);
        dest.writeString(availableCreditLabel);
        dest.writeString(passengerLabel);
        dest.writeString(originalFlightLabel);
        dest.writeString(availableECreditLabel);
        dest.writeString(itemLabel);
        dest.writeInt(showChangeFee ? 1 : 0);
        dest.writeString(multipleCabins);
    }
}

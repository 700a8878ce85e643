/*
 * Holds a loyalty account's number, airline code and tier level, filled from JSON by Gson or from
 * a parcel, with setters for the number and airline code. All three values are strings, written
 * and read in the order number, airline code, tier level.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class LoyaltyAccountDetailsModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String loyaltyNumber;

    @Expose
    private String loyaltyAirlineCode;

    @Expose
    private String loyaltyTierLevel;

    public LoyaltyAccountDetailsModel(){

    }

    /**
     * This constructor is public, so other code may rebuild an instance directly from a Parcel
     * positioned at this object's first field.
     */
    public LoyaltyAccountDetailsModel(Parcel in) {
        loyaltyNumber = in.readString();
        loyaltyAirlineCode = in.readString();
        loyaltyTierLevel = in.readString();
    }

    public static final Creator<LoyaltyAccountDetailsModel> CREATOR = new Creator<LoyaltyAccountDetailsModel>() {
        @Override
        public LoyaltyAccountDetailsModel createFromParcel(Parcel in) {
            return new LoyaltyAccountDetailsModel(in);
        }

        @Override
        public LoyaltyAccountDetailsModel[] newArray(int size) {
            return new LoyaltyAccountDetailsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loyaltyNumber);
        dest.writeString(loyaltyAirlineCode);
        dest.writeString(loyaltyTierLevel);
    }

    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public String getLoyaltyAirlineCode() {
        return loyaltyAirlineCode;
    }

    public String getLoyaltyTierLevel() {
        return loyaltyTierLevel;
    }

    /**
     * No setter exists for the tier level, so only Gson or a parcel sets it.
     */
    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    public void setLoyaltyAirlineCode(String loyaltyAirlineCode) {
        this.loyaltyAirlineCode = loyaltyAirlineCode;
    }
}

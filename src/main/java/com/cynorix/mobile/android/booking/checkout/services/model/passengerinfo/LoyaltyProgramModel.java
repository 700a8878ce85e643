/*
 * Records one loyalty program membership as a program number, a program code and a primary flag.
 * An instance is built through the three-argument constructor, by Gson from JSON, or from a
 * parcel.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class LoyaltyProgramModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String programNumber;

    @Expose
    private String programCode;

    /**
     * Gson uses the field name, so the JSON key is isPrimary. The value is false when the key is
     * absent.
     */
    @Expose
    private boolean isPrimary;

    public LoyaltyProgramModel(){

    }

    public LoyaltyProgramModel(String programNumber, String programCode, boolean isPrimary) {
        this.programNumber = programNumber;
        this.programCode = programCode;
        this.isPrimary = isPrimary;
    }

    /**
     * Reads the number, then the code, then one byte for isPrimary, where any non-zero byte means
     * true. For example, a true flag is written as byte 1 and read back as true.
     */
    public LoyaltyProgramModel(Parcel in) {
        programNumber = in.readString();
        programCode = in.readString();
        isPrimary = in.readByte() != 0;
    }

    public static final Creator<LoyaltyProgramModel> CREATOR = new Creator<LoyaltyProgramModel>() {
        @Override
        public LoyaltyProgramModel createFromParcel(Parcel in) {
            return new LoyaltyProgramModel(in);
        }

        @Override
        public LoyaltyProgramModel[] newArray(int size) {
            return new LoyaltyProgramModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programNumber);
        dest.writeString(programCode);
        // Must stay after the two strings, since the Parcel constructor reads the flag last.
        dest.writeByte((byte) (isPrimary ? 1 : 0));
    }

    public String getProgramNumber() {
        return programNumber;
    }

    public String getProgramCode() {
        return programCode;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

}

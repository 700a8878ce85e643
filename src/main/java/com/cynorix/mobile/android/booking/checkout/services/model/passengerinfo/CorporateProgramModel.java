/*
 * Holds a corporate program as a name and value pair read from the JSON keys name and value, and
 * carries it through parcels. Both strings are written and read in that order, and either may be
 * null.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CorporateProgramModel implements Parcelable, ProguardJsonMappable {

    /**
     * Gson matches the JSON key, not the field name. For example, {"name":"A","value":"B"} gives
     * corporateProgramName A and corporateProgramValue B.
     */
    @Expose
    @SerializedName("name")
    private String corporateProgramName;

    @Expose
    @SerializedName("value")
    private String corporateProgramValue;

    public CorporateProgramModel() {

    }

    /**
     * This constructor is protected, so code outside the package and its subclasses goes through
     * CREATOR to rebuild an instance from a parcel.
     */
    protected CorporateProgramModel(Parcel in) {
        corporateProgramName = in.readString();
        corporateProgramValue = in.readString();
    }

    public static final Creator<CorporateProgramModel> CREATOR = new Creator<CorporateProgramModel>() {
        @Override
        public CorporateProgramModel createFromParcel(Parcel in) {
            return new CorporateProgramModel(in);
        }

        @Override
        public CorporateProgramModel[] newArray(int size) {
            return new CorporateProgramModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(corporateProgramName);
        dest.writeString(corporateProgramValue);
    }

    public String getCorporateProgramName() {
        return corporateProgramName;
    }

    public String getCorporateProgramValue() {
        return corporateProgramValue;
    }
}

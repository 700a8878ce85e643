package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Cabin of a leg, as the airport mode response names it.
 */
public class CabinInfo implements Parcelable {

    @Expose
    private String code;
    @Expose
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public CabinInfo() {
    }

    protected CabinInfo(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    public static final Creator<CabinInfo> CREATOR = new Creator<CabinInfo>() {
        @Override
        public CabinInfo createFromParcel(Parcel source) {
            return new CabinInfo(source);
        }

        @Override
        public CabinInfo[] newArray(int size) {
            return new CabinInfo[size];
        }
    };
}

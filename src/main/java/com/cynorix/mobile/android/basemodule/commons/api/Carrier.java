package com.cynorix.mobile.android.basemodule.commons.api;

import com.google.gson.annotations.Expose;

import android.os.Parcel;
import android.os.Parcelable;

/** An airline that markets or operates a flight: its two-letter code and its name. */
public class Carrier implements Parcelable, ProguardJsonMappable {

    @Expose
    private String code;
    @Expose
    private String name;

    public Carrier() {
    }

    public Carrier(String code, String name) {
        this.code = code;
        this.name = name;
    }

    protected Carrier(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Carrier> CREATOR = new Creator<Carrier>() {
        @Override
        public Carrier createFromParcel(Parcel in) {
            return new Carrier(in);
        }

        @Override
        public Carrier[] newArray(int size) {
            return new Carrier[size];
        }
    };
}

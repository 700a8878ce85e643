/*
 * Wraps one text value that Gson fills through its @Expose field and that parcels as a single
 * string.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class TextAttributeModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String text;

    public static final Creator<TextAttributeModel> CREATOR = new Creator<TextAttributeModel>() {
        @Override
        public TextAttributeModel createFromParcel(Parcel source) {
            return new TextAttributeModel(source);
        }

        @Override
        public TextAttributeModel[] newArray(int size) {
            return new TextAttributeModel[size];
        }
    };

    /**
     * Reads the one string writeToParcel writes, so a null text round-trips as null.
     */
    protected TextAttributeModel(Parcel in) {
        text = in.readString();
    }

    /**
     * Leaves text null; with no setter, only Gson reflection or a Parcel can fill it.
     */
    public TextAttributeModel(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    public String getText() {
        return text;
    }
}

package com.cynorix.mobile.android.baggage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/** One tracked bag: its short tag number, the full ten-digit tag and the service's id for it. */
public class Bag implements ProguardJsonMappable, Parcelable {

    @Expose
    private String tagNumber;

    @Expose
    private String fullBagTag;

    @Expose
    private String uniqueId;

    public Bag(String tagNumber, String fullBagTag, String uniqueId) {
        this.tagNumber = tagNumber;
        this.fullBagTag = fullBagTag;
        this.uniqueId = uniqueId;
    }

    protected Bag(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getTagNumber() {
        return tagNumber;
    }

    public String getFullBagTag() {
        return fullBagTag;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagNumber);
        dest.writeString(fullBagTag);
        dest.writeString(uniqueId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Bag> CREATOR = new Creator<Bag>() {
        @Override
        public Bag createFromParcel(Parcel in) {
            return new Bag(in);
        }

        @Override
        public Bag[] newArray(int size) {
            return new Bag[size];
        }
    };
}

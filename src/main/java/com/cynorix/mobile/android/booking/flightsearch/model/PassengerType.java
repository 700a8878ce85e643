/*
 * Describes one passenger category from a JSON response, with its code, description texts, links
 * and count limits. Gson fills the fields by their @SerializedName keys, and the Parcel
 * constructor and writeToParcel copy the same seven fields in one fixed order so the type can
 * travel between Android components.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerType implements Parcelable, ProguardJsonMappable {

    @SerializedName("paxCode")
    @Expose
    private String type;
    @SerializedName("paxDesc")
    @Expose
    private String desc;
    @SerializedName("paxAgeShortDesc")
    @Expose
    private String ageRangeShortDesc;
    @SerializedName("paxAgeLongDesc")
    @Expose
    private String ageRangeLongDesc;
    @SerializedName("links")
    @Expose
    private List<PassengerLink> links;

    /**
     * Both counts are primitives, so a response without "defaultCount" or "maximumPaxCount" leaves
     * them at 0.
     */
    @SerializedName("defaultCount")
    @Expose
    private int defaultCount;
    @SerializedName("maximumPaxCount")
    @Expose
    private int maximumCount;

    public static final Creator<PassengerType> CREATOR = new Creator<PassengerType>() {

        @Override
        public PassengerType createFromParcel(Parcel source) {
            return new PassengerType(source);
        }

        @Override
        public PassengerType[] newArray(int size) {
            return new PassengerType[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value, e.g. desc would receive the short age text.
     */
    protected PassengerType(Parcel in) {
        type = in.readString();
        desc = in.readString();
        ageRangeShortDesc = in.readString();
        ageRangeLongDesc = in.readString();
        // A list written as null comes back as null here, so links can be null after a round trip.
        links = in.createTypedArrayList(PassengerLink.CREATOR);
        defaultCount = in.readInt();
        maximumCount = in.readInt();
    }

    /**
     * Builds a type from a code and default count only; the texts and links stay null and
     * maximumCount stays 0.
     */
    public PassengerType(String type, int defaultCount) {
        this.type = type;
        this.defaultCount = defaultCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeString(ageRangeShortDesc);
        dest.writeString(ageRangeLongDesc);
        dest.writeTypedList(links);
        dest.writeInt(defaultCount);
        dest.writeInt(maximumCount);
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getAgeRangeShortDesc() {
        return ageRangeShortDesc;
    }

    public String getAgeRangeLongDesc() {
        return ageRangeLongDesc;
    }

    public List<PassengerLink> getLinks() {
        return links;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public int getMaximumCount() {
        return maximumCount;
    }

}

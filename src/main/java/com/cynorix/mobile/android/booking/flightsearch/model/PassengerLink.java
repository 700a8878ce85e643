/*
 * Represents a passenger-related link with rel, href and description strings, deserialized by Gson
 * and passed between Android components as a Parcelable. Only the @Expose fields take part in Gson
 * mapping when exposure filtering is enabled. The description field is read from the JSON key
 * "payload" rather than from its own name.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerLink implements Parcelable, ProguardJsonMappable {

    @Expose
    private String rel;
    @Expose
    private String href;
    @Expose
    @SerializedName(value = "payload")
    private String description;

    public static final Parcelable.Creator<PassengerLink> CREATOR = new Parcelable.Creator<PassengerLink>() {
        @Override
        public PassengerLink createFromParcel(Parcel source) {
            return new PassengerLink(source);
        }

        @Override
        public PassengerLink[] newArray(int size) {
            return new PassengerLink[size];
        }
    };

    /**
     * Reads rel, href, then description, the same order writeToParcel uses.
     */
    protected PassengerLink(Parcel in) {
        this.rel = in.readString();
        this.href = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rel);
        dest.writeString(this.href);
        dest.writeString(this.description);
    }

    public String getRel() {
        return rel;
    }

    public String getHref() {
        return href;
    }

    public String getDescription() {
        return description;
    }

}

/*
 * Wraps an optional EdpBanner under the JSON and Gson key "EDP", ignoring any other JSON keys. It
 * parcels the banner as a nested Parcelable.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Banner implements Parcelable {

    @Expose
    @SerializedName("EDP")
    @JsonProperty("EDP")
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private EdpBanner edpBanner;

    public EdpBanner getEdpBanner() {
        return edpBanner;
    }

    public void setEdpBanner(EdpBanner edpBanner) {
        this.edpBanner = edpBanner;
    }

    public Banner() {
    }

    /**
     * EdpBanner's class loader is passed so the nested object can be rebuilt. A banner written as
     * null is restored as null.
     */
    public Banner(Parcel parcel) {
        edpBanner = parcel.readParcelable(EdpBanner.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(edpBanner, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}

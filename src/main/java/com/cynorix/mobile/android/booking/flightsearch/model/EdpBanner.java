/*
 * Holds the text of an EDP banner, read from the JSON or Gson key "text", with unknown JSON keys
 * ignored. It parcels the text as one string and is nested inside Banner.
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
public class EdpBanner implements Parcelable {
    /**
     * This field is serialized as "text" by both Gson and Jackson, and Jackson omits it on write
     * when null.
     */
    @Expose
    @SerializedName("text")
    @JsonProperty("text")
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private String edpBannerText;

    public String getEdpBannerText() {
        return edpBannerText;
    }

    public void setEdpBannerText(String edpBannerText) {
        this.edpBannerText = edpBannerText;
    }

    public EdpBanner() {
    }

    /**
     * Reads the single string that writeToParcel writes, so a null text stays null.
     */
    public EdpBanner(Parcel parcel) {
        edpBannerText = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(edpBannerText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EdpBanner> CREATOR = new Creator<EdpBanner>() {
        public EdpBanner createFromParcel(Parcel in) {
            return new EdpBanner(in);
        }

        public EdpBanner[] newArray(int size) {
            return new EdpBanner[size];
        }
    };
}

/*
 * Holds one seat-map amenity (item code, name, type, image URL) that can be read from JSON and
 * passed between Android components as a Parcelable. Fields marked @Expose take part in Gson
 * mapping, and the Jackson annotation lets unknown JSON keys pass. Two getters reshape their
 * values on the way out, and writeToParcel writes through those getters, so the parcel carries the
 * reshaped values.
 */
package com.cynorix.mobile.android.seatmap.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.util.ListUtils;
import com.google.gson.annotations.Expose;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Amenity implements Parcelable {
    @Expose
    private String itemCode;
    @Expose
    private String name;
    @Expose
    private String type;
    @Expose
    private String imageURL;

    public Amenity() {}

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getName() {
        // A null name throws NullPointerException here, and also in writeToParcel, which calls
        // this getter.
        return name.toUpperCase();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageURL() {
        return ListUtils.resolveUrl(imageURL);
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getItemCode());
        dest.writeString(getName());
        dest.writeString(getType());
        dest.writeString(getImageURL());
    }

    /**
     * Reads must follow the exact write order in writeToParcel: item code, name, type, image URL.
     * A restored copy keeps the upper-cased name and the resolved URL as its stored values.
     */
    protected Amenity(Parcel in) {
        setItemCode(in.readString());
        setName(in.readString());
        setType(in.readString());
        setImageURL(in.readString());
    }

    public static final Parcelable.Creator<Amenity> CREATOR = new Parcelable.Creator<Amenity>() {
        @Override
        public Amenity createFromParcel(Parcel source) {
            return new Amenity(source);
        }

        @Override
        public Amenity[] newArray(int size) {
            return new Amenity[size];
        }
    };
}

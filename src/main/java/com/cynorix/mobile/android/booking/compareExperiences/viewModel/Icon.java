/*
 * An icon entry with an id and a URL, read from JSON and also parcelable, so it can travel in
 * Android parcels; the static creator rebuilds it from a parcel.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.gson.annotations.Expose;

public class Icon implements ProguardJsonMappable, Parcelable {
    @Expose private String iconId;
    @Expose private String iconURL;

    public Icon(String iconId, String iconURL) {
        this.iconId = iconId;
        this.iconURL = iconURL;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, id then URL; changing one
     * order without the other would swap the two values.
     */
    public Icon(Parcel parcel){
        iconId = parcel.readString();
        iconURL = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares no special parcel contents, such as file descriptors.
        return 0;
    }

    public String getIconId() {
        return iconId;
    }

    /**
     * The URL goes through ListUtils.resolveUrl on every call, while the field and the parcel keep
     * the raw value.
     */
    public String getIconURL() {
        return ListUtils.resolveUrl(iconURL);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(iconId);
        parcel.writeString(iconURL);
    }

    public static final Parcelable.Creator<Icon> CREATOR
            = new Parcelable.Creator<Icon>() {
        @Override
        public Icon createFromParcel(Parcel in) {
            return new Icon(in);
        }

        @Override
        public Icon[] newArray(int size) {
            return new Icon[size];
        }
    };
}

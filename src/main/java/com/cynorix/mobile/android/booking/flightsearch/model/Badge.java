package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A badge of a search result row (e.g. "Lowest fare"): its text and its colour as a colour string
 * such as "#0879CF". BadgeView draws one flag per badge.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Badge implements Parcelable {
    public String text;
    public String color;

    public Badge() {
    }

    protected Badge(Parcel in) {
        text = in.readString();
        color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Badge> CREATOR = new Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel in) {
            return new Badge(in);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };
}

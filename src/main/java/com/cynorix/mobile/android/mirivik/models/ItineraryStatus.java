package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Status of a today itinerary as the airport mode response sends it, e.g. ACTIVE or ARRIVED.
 */
public class ItineraryStatus implements Parcelable {

    @Expose
    private String status;

    public ItineraryStatus(String status) {
        this.status = status;
    }

    protected ItineraryStatus(Parcel in) {
        status = in.readString();
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }

    public static final Creator<ItineraryStatus> CREATOR = new Creator<ItineraryStatus>() {
        @Override
        public ItineraryStatus createFromParcel(Parcel source) {
            return new ItineraryStatus(source);
        }

        @Override
        public ItineraryStatus[] newArray(int size) {
            return new ItineraryStatus[size];
        }
    };
}

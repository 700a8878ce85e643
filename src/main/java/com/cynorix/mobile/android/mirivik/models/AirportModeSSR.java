package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Count of a passenger's special service requests (SSRs) on one leg and segment.
 */
public class AirportModeSSR implements Parcelable {

    @Expose
    private String legId;
    @Expose
    private String segmentId;
    @Expose
    private int count;

    public AirportModeSSR(String legId, String segmentId, int count) {
        this.legId = legId;
        this.segmentId = segmentId;
        this.count = count;
    }

    protected AirportModeSSR(Parcel in) {
        legId = in.readString();
        segmentId = in.readString();
        count = in.readInt();
    }

    public String getLegId() {
        return legId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(legId);
        dest.writeString(segmentId);
        dest.writeInt(count);
    }

    public static final Creator<AirportModeSSR> CREATOR = new Creator<AirportModeSSR>() {
        @Override
        public AirportModeSSR createFromParcel(Parcel source) {
            return new AirportModeSSR(source);
        }

        @Override
        public AirportModeSSR[] newArray(int size) {
            return new AirportModeSSR[size];
        }
    };
}

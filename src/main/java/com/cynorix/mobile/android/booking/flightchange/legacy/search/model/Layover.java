package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The connection after a flight segment: the airport, its city and region, and how long it lasts.
 */
public class Layover implements Parcelable, ProguardJsonMappable {

    @Expose private String layoverAirportCode;
    @Expose private String layoverCityName;
    @Expose private String layoverCityRegion;
    @Expose private Duration duration;

    public Layover() {
    }

    protected Layover(Parcel in) {
        layoverAirportCode = in.readString();
        layoverCityName = in.readString();
        layoverCityRegion = in.readString();
        duration = in.readParcelable(Duration.class.getClassLoader());
    }

    public static final Creator<Layover> CREATOR = new Creator<Layover>() {
        @Override
        public Layover createFromParcel(Parcel in) {
            return new Layover(in);
        }

        @Override
        public Layover[] newArray(int size) {
            return new Layover[size];
        }
    };

    public String getLayoverAirportCode() {
        return layoverAirportCode;
    }

    public String getLayoverCityName() {
        return layoverCityName;
    }

    public String getLayoverCityRegion() {
        return layoverCityRegion;
    }

    public Duration getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(layoverAirportCode);
        dest.writeString(layoverCityName);
        dest.writeString(layoverCityRegion);
        dest.writeParcelable(duration, flags);
    }
}

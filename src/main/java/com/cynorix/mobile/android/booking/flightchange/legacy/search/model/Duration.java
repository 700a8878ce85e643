package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A length of time of the flight change search: a trip's total time or a layover, in days, hours
 * and minutes.
 */
public class Duration implements Parcelable, ProguardJsonMappable {

    @Expose private Integer day;
    @Expose private Integer hour;
    @Expose private Integer minute;

    public Duration() {
    }

    protected Duration(Parcel in) {
        day = (Integer) in.readValue(Integer.class.getClassLoader());
        hour = (Integer) in.readValue(Integer.class.getClassLoader());
        minute = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Duration> CREATOR = new Creator<Duration>() {
        @Override
        public Duration createFromParcel(Parcel in) {
            return new Duration(in);
        }

        @Override
        public Duration[] newArray(int size) {
            return new Duration[size];
        }
    };

    public Integer getDay() {
        return day;
    }

    public Integer getHour() {
        return hour;
    }

    public Integer getMinute() {
        return minute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(day);
        dest.writeValue(hour);
        dest.writeValue(minute);
    }
}

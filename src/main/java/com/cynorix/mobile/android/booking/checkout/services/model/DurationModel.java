/*
 * Carries a duration as the reply sends it, a ready-made formatted text plus day, hour and minute
 * parts, all kept as strings. It also lets the duration pass between Android components as a
 * Parcelable.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class DurationModel implements Parcelable,ProguardJsonMappable {

    /**
     * Rebuilds instances through the private Parcel constructor, which is reachable only from
     * here.
     */
    public static final Creator<DurationModel> CREATOR = new Creator<DurationModel>() {

        @Override
        public DurationModel createFromParcel(Parcel parcel) {
            return new DurationModel(parcel);
        }

        @Override
        public DurationModel[] newArray(int i) {
            return new DurationModel[i];
        }
    };

    @Expose
    private String formatted;

    @Expose
    private String hour;

    @Expose
    private String minute;

    @Expose
    private String day;

    /**
     * Reads formatted, hour, minute and day in that order. This has to match writeToParcel, since
     * parcel strings carry no names and a swap would silently exchange values.
     */
    private DurationModel(Parcel parcel) {
        formatted = parcel.readString();
        hour = parcel.readString();
        minute = parcel.readString();
        day = parcel.readString();
    }

    public String getFormatted() {
        return formatted;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getDay() {
        return day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written, so a round trip keeps them all.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(formatted);
        parcel.writeString(hour);
        parcel.writeString(minute);
        parcel.writeString(day);
    }
}

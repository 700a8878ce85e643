/*
 * Holds a date and time as six integer fields, day, month, year, hour, minute and second, filled
 * from JSON by Gson and carried through parcels.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class EffectiveDate implements Parcelable, ProguardJsonMappable {

    /**
     * Stays 0 when the JSON omits it, since int fields default to zero.
     */
    @Expose
    private int day;

    @Expose
    private int month;

    @Expose
    private int year;

    @Expose
    private int hour;

    @Expose
    private int minute;

    @Expose
    private int second;

    public EffectiveDate() {

    }

    /**
     * Reads six ints in the same order writeToParcel writes them. Because all six share one type,
     * swapping any two, such as month and day, would silently swap their values.
     */
    protected EffectiveDate(Parcel in) {
        day = in.readInt();
        month = in.readInt();
        year = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        second = in.readInt();
    }

    public static final Creator<EffectiveDate> CREATOR = new Creator<EffectiveDate>() {
        @Override
        public EffectiveDate createFromParcel(Parcel in) {
            return new EffectiveDate(in);
        }

        @Override
        public EffectiveDate[] newArray(int size) {
            return new EffectiveDate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
        dest.writeInt(month);
        dest.writeInt(year);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(second);
    }
}

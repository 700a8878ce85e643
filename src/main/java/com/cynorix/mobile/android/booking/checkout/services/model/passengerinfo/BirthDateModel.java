package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A traveler's date of birth as day, month (1-12) and year; 0 means not given.
 */
public class BirthDateModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private int day;

    @Expose
    private int month;

    @Expose
    private int year;

    public BirthDateModel() {
    }

    protected BirthDateModel(Parcel in) {
        day = in.readInt();
        month = in.readInt();
        year = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
        dest.writeInt(month);
        dest.writeInt(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BirthDateModel> CREATOR = new Creator<BirthDateModel>() {
        @Override
        public BirthDateModel createFromParcel(Parcel in) {
            return new BirthDateModel(in);
        }

        @Override
        public BirthDateModel[] newArray(int size) {
            return new BirthDateModel[size];
        }
    };

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}

package com.cynorix.mobile.services.bean.itineraries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A meal a passenger already picked for one segment of one leg of a trip, as the PNR service
 * returns it. mealId is the meal's SSR code.
 */
public class PassengerSelectedMeal implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<PassengerSelectedMeal> CREATOR = new Creator<PassengerSelectedMeal>() {
        @Override
        public PassengerSelectedMeal createFromParcel(Parcel in) {
            return new PassengerSelectedMeal(in);
        }

        @Override
        public PassengerSelectedMeal[] newArray(int size) {
            return new PassengerSelectedMeal[size];
        }
    };

    @Expose
    private int passengerNumber;
    @Expose
    private String legId;
    @Expose
    private String segmentId;
    @Expose
    private String mealId;

    public PassengerSelectedMeal(int passengerNumber, String legId, String segmentId, String mealId) {
        this.passengerNumber = passengerNumber;
        this.legId = legId;
        this.segmentId = segmentId;
        this.mealId = mealId;
    }

    protected PassengerSelectedMeal(Parcel in) {
        passengerNumber = in.readInt();
        legId = in.readString();
        segmentId = in.readString();
        mealId = in.readString();
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public String getLegId() {
        return legId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getMealId() {
        return mealId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(passengerNumber);
        dest.writeString(legId);
        dest.writeString(segmentId);
        dest.writeString(mealId);
    }
}

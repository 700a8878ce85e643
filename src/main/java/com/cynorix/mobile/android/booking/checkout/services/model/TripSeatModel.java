package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One entry of the cart's "tripSeat" list: the seat pending for one passenger, who is named by
 * reference id (a numeric string).
 */
public class TripSeatModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String passengerReferenceId;
    @Expose
    private String pendingSeatNumber;

    TripSeatModel() {
        //Leave empty
    }

    private TripSeatModel(Parcel in) {
        passengerReferenceId = in.readString();
        pendingSeatNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passengerReferenceId);
        dest.writeString(pendingSeatNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPassengerReferenceId() {
        return passengerReferenceId;
    }

    public String getPendingSeatNumber() {
        return pendingSeatNumber;
    }

    public static final Creator<TripSeatModel> CREATOR = new Creator<TripSeatModel>() {
        @Override
        public TripSeatModel createFromParcel(Parcel in) {
            return new TripSeatModel(in);
        }

        @Override
        public TripSeatModel[] newArray(int size) {
            return new TripSeatModel[size];
        }
    };
}

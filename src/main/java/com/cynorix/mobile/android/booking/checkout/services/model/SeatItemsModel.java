/*
 * Wraps the seats object of one seat item from the cart response. Gson fills it from the JSON key
 * seats, and as a Parcelable it writes that one nested SeatsModel and reads it back.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatItemsModel implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("seats")
    private SeatsModel seatsModel;

    /**
     * Package-private, so only Gson and code in this package can create an empty instance.
     */
    SeatItemsModel() {
        //Leave empty
    }

    private SeatItemsModel(Parcel in) {
        // A null seatsModel round-trips as null through writeParcelable and readParcelable.
        seatsModel = in.readParcelable(SeatsModel.class.getClassLoader());
    }

    public static final Creator<SeatItemsModel> CREATOR = new Creator<SeatItemsModel>() {
        @Override
        public SeatItemsModel createFromParcel(Parcel in) {
            return new SeatItemsModel(in);
        }

        @Override
        public SeatItemsModel[] newArray(int size) {
            return new SeatItemsModel[size];
        }
    };

    public SeatsModel getSeatsModel() {
        return seatsModel;
    }

    public void setSeatsModel(SeatsModel seatsModel) {
        this.seatsModel = seatsModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(seatsModel, flags);
    }
}

/*
 * Wraps one FareDetailModel in a Gson-exposed Parcelable and hands the fare's own parceling to
 * writeParcelable and readParcelable.
 */
package com.cynorix.mobile.android.booking.flightdetails.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class SelectedFareDetail implements Parcelable {
    @Expose
    private FareDetailModel selectedFare;

    public SelectedFareDetail() {

    }


    public int describeContents() {
        return 0;
    }

    public FareDetailModel getSelectedFare() {
        return selectedFare;
    }

    public void setSelectedFare(FareDetailModel selectedFare) {
        this.selectedFare = selectedFare;
    }

    /**
     * A null fare is allowed here and is read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.selectedFare, flags);
    }

    /**
     * The FareDetailModel class loader lets readParcelable resolve that type's CREATOR.
     */
    public SelectedFareDetail(Parcel in) {
        this.selectedFare = in.readParcelable(FareDetailModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<SelectedFareDetail> CREATOR = new Parcelable.Creator<SelectedFareDetail>() {
        public SelectedFareDetail createFromParcel(Parcel source) {
            return new SelectedFareDetail(source);
        }

        public SelectedFareDetail[] newArray(int size) {
            return new SelectedFareDetail[size];
        }
    };
}

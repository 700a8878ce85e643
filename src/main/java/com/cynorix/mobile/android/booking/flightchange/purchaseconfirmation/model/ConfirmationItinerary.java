/*
 * Holds the fare and trip of a confirmed itinerary and carries them across Android parcels, always
 * writing and reading them in the same fixed order, fare then trip.
 */
package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Fare;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;
import com.google.gson.annotations.Expose;

public class ConfirmationItinerary implements Parcelable {

    @SuppressWarnings("unused")
    @Expose
    private Fare fare;

    @SuppressWarnings("unused")
    @Expose
    private Trip trip;

    /**
     * The no-argument constructor leaves both fields null until the setters or a parcel fill them.
     */
    ConfirmationItinerary() {
        // empty
    }

    public Fare getFare() {
        return fare;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fare is written before trip, and the parcel constructor must read them in this same
        // order, or each field would receive the other's bytes.
        dest.writeParcelable(this.fare, flags);
        dest.writeParcelable(this.trip, flags);
    }

    protected ConfirmationItinerary(Parcel in) {
        this.fare = in.readParcelable(Fare.class.getClassLoader());
        this.trip = in.readParcelable(Trip.class.getClassLoader());
    }

    public static final Creator<ConfirmationItinerary> CREATOR = new Creator<ConfirmationItinerary>() {
        @Override
        public ConfirmationItinerary createFromParcel(Parcel source) {
            return new ConfirmationItinerary(source);
        }

        @Override
        public ConfirmationItinerary[] newArray(int size) {
            return new ConfirmationItinerary[size];
        }
    };
}

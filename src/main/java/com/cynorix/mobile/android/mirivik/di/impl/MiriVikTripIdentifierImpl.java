/*
 * Holds a confirmation number plus origin and destination codes, exposes them through the
 * FlightRouteSummary getters, and can be passed between Android components as a Parcelable. All
 * three fields are final and set once, by either the public constructor or the Parcel constructor
 * that CREATOR uses. Writing and reading a parcel depend on the same field order.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.os.Parcel;
import android.os.Parcelable;

import app.mirivik.FlightRouteSummary;

public class MiriVikTripIdentifierImpl implements FlightRouteSummary, Parcelable {
    private final String confirmationNum;
    private final String origin;
    private final String destination;

    public MiriVikTripIdentifierImpl(String confirmationNum, String origin, String destination) {
        this.confirmationNum = confirmationNum;
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public String getConfirmationNumber() {
        return confirmationNum;
    }

    @Override
    public String getOriginCode() {
        return origin;
    }

    @Override
    public String getDestinationCode() {
        return destination;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order confirmation number, origin, destination. The Parcel constructor
        // reads in exactly this order, so a new field must be added at the same position in both
        // places.
        dest.writeString(confirmationNum);
        dest.writeString(origin);
        dest.writeString(destination);
    }

    public static final Creator<MiriVikTripIdentifierImpl> CREATOR = new Creator<MiriVikTripIdentifierImpl>() {
        @Override
        public MiriVikTripIdentifierImpl createFromParcel(Parcel in) {
            // Rebuilds an instance through the protected Parcel constructor, which reads the three
            // strings in write order.
            return new MiriVikTripIdentifierImpl(in);
        }

        @Override
        public MiriVikTripIdentifierImpl[] newArray(int size) {
            return new MiriVikTripIdentifierImpl[size];
        }
    };

    protected MiriVikTripIdentifierImpl(Parcel in) {
        confirmationNum = in.readString();
        origin = in.readString();
        destination= in.readString();
    }
}

/*
 * Pairs an optional layover and operating airline for a flight leg, and Jackson omits either one
 * when it is null. Parcel support lets lists of these travel inside AdditionalNotes.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

public class AdditionalFlightDetails implements Parcelable {

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public Layover layover;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public OperatedByAirline operatedByAirline;

    /**
     * The two nested parcelables are read in the order writeToParcel writes them, each with its
     * own class loader. A value written as null comes back as null.
     */
    public AdditionalFlightDetails(Parcel parcel) {
        layover = parcel.readParcelable(Layover.class.getClassLoader());
        operatedByAirline = parcel.readParcelable(OperatedByAirline.class.getClassLoader());
    }

    public AdditionalFlightDetails() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layover must be written first, because the parcel constructor reads it first.
        dest.writeParcelable(layover, flags);
        dest.writeParcelable(operatedByAirline, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdditionalFlightDetails> CREATOR = new Creator<AdditionalFlightDetails>() {
        public AdditionalFlightDetails createFromParcel(Parcel in) {
            return new AdditionalFlightDetails(in);
        }

        public AdditionalFlightDetails[] newArray(int size) {
            return new AdditionalFlightDetails[size];
        }
    };
}

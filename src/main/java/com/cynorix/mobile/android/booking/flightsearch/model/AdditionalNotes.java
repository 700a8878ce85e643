/*
 * Holds an arrival date and a list of AdditionalFlightDetails, each skipped by Jackson when null.
 * Both are flattened into a Parcel in a fixed order: the date first, then the list.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.map.annotate.JsonSerialize;

public class AdditionalNotes implements Parcelable {

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String arrivalDate;

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public ArrayList<AdditionalFlightDetails> additionalFlightDetails;

    public AdditionalNotes(Parcel parcel) {
        arrivalDate = parcel.readString();
        // A fresh list is created before reading, so the field is non-null after unparcelling.
        // readTypedList then fills it using AdditionalFlightDetails.CREATOR.
        additionalFlightDetails = new ArrayList<AdditionalFlightDetails>();
        parcel.readTypedList(additionalFlightDetails, AdditionalFlightDetails.CREATOR);
    }

    public AdditionalNotes() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arrivalDate);
        // The list goes after the date, matching the read order in the parcel constructor.
        dest.writeTypedList(additionalFlightDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdditionalNotes> CREATOR = new Creator<AdditionalNotes>() {
        public AdditionalNotes createFromParcel(Parcel in) {
            return new AdditionalNotes(in);
        }

        public AdditionalNotes[] newArray(int size) {
            return new AdditionalNotes[size];
        }
    };
}

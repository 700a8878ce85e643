/*
 * Holds one passenger's name parts, their paired number strings and a passenger type code, read
 * from JSON and parcelled as five strings. The parcel constructor reads them in the order
 * writeToParcel writes them, so the two must change together. No setters exist, so values come
 * from deserialization or a parcel.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ReshopPassengerModel implements Parcelable, ProguardJsonMappable {
    @Expose
    private String firstNameNum;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String lastNameNum;
    @Expose
    private String passengerTypeCode;

    public ReshopPassengerModel() {

    }

    /**
     * Reads firstNameNum, firstName, lastName, lastNameNum and passengerTypeCode in that order; a
     * string written as null reads back as null.
     */
    public ReshopPassengerModel(Parcel parcel) {
        firstNameNum = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        lastNameNum = parcel.readString();
        passengerTypeCode = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstNameNum);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.lastNameNum);
        dest.writeString(this.passengerTypeCode);
    }

    /**
     * Lets Parcel rebuild passengers, for example inside the typed passenger list of the itinerary
     * model.
     */
    public static final Creator<ReshopPassengerModel> CREATOR = new Creator<ReshopPassengerModel>() {
        @Override
        public ReshopPassengerModel createFromParcel(Parcel source) {
            return new ReshopPassengerModel(source);
        }

        @Override
        public ReshopPassengerModel[] newArray(int size) {
            return new ReshopPassengerModel[size];
        }
    };

    public String getFirstNameNum() {
        return firstNameNum;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameNum() {
        return lastNameNum;
    }

    public String getPassengerTypeCode() {
        return passengerTypeCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

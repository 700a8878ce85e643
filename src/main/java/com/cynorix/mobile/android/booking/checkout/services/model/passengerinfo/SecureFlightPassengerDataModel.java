/*
 * Holds the secure flight identity data for one passenger: known traveler and redress numbers, a
 * nested name and birth date, gender, and a Canadian traveler number. Gson fills the @Expose
 * fields from JSON. The Parcel constructor and writeToParcel carry all six fields in one order, so
 * the object survives being passed between components. Every accessor is a plain getter or setter
 * with no checks, so values are held exactly as given.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class SecureFlightPassengerDataModel implements Parcelable, ProguardJsonMappable {
    
    /**
     * The four string fields keep whatever format JSON or a setter supplies. Nothing here
     * validates or trims them.
     */
    @Expose
    private String knownTravelerNumber;

    @Expose
    private String redressNumber;

    @Expose
    private NameModel name;

    @Expose
    private BirthDateModel birthDate;

    @Expose
    private String gender;

    @Expose
    private String canadianTravelerNumber;

    public SecureFlightPassengerDataModel() {

    }

    /**
     * Read order must match writeToParcel exactly: knownTravelerNumber, redressNumber, name,
     * birthDate, gender, canadianTravelerNumber. Each nested model is loaded with its own class loader so its CREATOR
     * resolves, and a null written there reads back as null.
     */
    public SecureFlightPassengerDataModel(Parcel in) {
        knownTravelerNumber = in.readString();
        redressNumber = in.readString();
        name = in.readParcelable(NameModel.class.getClassLoader());
        birthDate = in.readParcelable(BirthDateModel.class.getClassLoader());
        gender = in.readString();
        canadianTravelerNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(knownTravelerNumber);
        dest.writeString(redressNumber);
        dest.writeParcelable(name, flags);
        dest.writeParcelable(birthDate, flags);
        dest.writeString(gender);
        dest.writeString(canadianTravelerNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray gives the framework a sized
     * array of nulls.
     */
    public static final Creator<SecureFlightPassengerDataModel> CREATOR = new Creator<SecureFlightPassengerDataModel>() {
        @Override
        public SecureFlightPassengerDataModel createFromParcel(Parcel in) {
            return new SecureFlightPassengerDataModel(in);
        }

        @Override
        public SecureFlightPassengerDataModel[] newArray(int size) {
            return new SecureFlightPassengerDataModel[size];
        }
    };

    public String getKnownTravelerNumber() {
        return knownTravelerNumber;
    }

    public void setKnownTravelerNumber(String knownTravelerNumber) {
        this.knownTravelerNumber = knownTravelerNumber;
    }

    public String getRedressNumber() {
        return redressNumber;
    }

    public void setRedressNumber(String redressNumber) {
        this.redressNumber = redressNumber;
    }

    /**
     * Stores the reference as passed. A null name is accepted and is parcelled as null.
     */
    public void setName(NameModel name) {
        this.name = name;
    }

    public BirthDateModel getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(BirthDateModel birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public String getCanadianTravelerNumber() {
        return canadianTravelerNumber;
    }

    public void setCanadianTravelerNumber(String canadianTravelerNumber) {
        this.canadianTravelerNumber = canadianTravelerNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public NameModel getName() {
        return name;
    }
}

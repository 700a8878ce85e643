/*
 * Holds a companion's name, gender and birth date, either filled from JSON by Gson or built
 * directly, and carries them across Android parcels. The Parcel constructor and writeToParcel must
 * handle name, gender and birthDate in the same order, because a parcel has no field labels.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class BasicCompanionDataModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private NameModel name;

    @Expose
    private String gender;

    @Expose
    private BirthDateModel birthDate;

    public BasicCompanionDataModel(){

    }

    public BasicCompanionDataModel(NameModel name, String gender, BirthDateModel birthDate) {
        this.name = name;
        this.gender = gender;
        this.birthDate = birthDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A name or birthDate written
     * as null by writeParcelable comes back as null.
     */
    public BasicCompanionDataModel(Parcel in) {
        name = in.readParcelable(NameModel.class.getClassLoader());
        gender = in.readString();
        birthDate = in.readParcelable(BirthDateModel.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray returns an array
     * whose slots all start as null.
     */
    public static final Creator<BasicCompanionDataModel> CREATOR = new Creator<BasicCompanionDataModel>() {
        @Override
        public BasicCompanionDataModel createFromParcel(Parcel in) {
            return new BasicCompanionDataModel(in);
        }

        @Override
        public BasicCompanionDataModel[] newArray(int size) {
            return new BasicCompanionDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(name, flags);
        dest.writeString(gender);
        dest.writeParcelable(birthDate, flags);
    }

    public NameModel getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public BirthDateModel getBirthDate() {
        return birthDate;
    }

}

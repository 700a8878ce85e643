package com.cynorix.mobile.services.bean.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.checkin.TravelDocument;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A passenger's name as it stands on the passport: first, middle and last name. Parcelled with the
 * travel document it belongs to.
 */
public class Name implements Parcelable, Serializable {

    @Expose private String firstName;
    @Expose private String middleName;
    @Expose private String lastName;

    public Name() {
    }

    /** The name as the travel document holds it. */
    public static Name fromTravelDoc(TravelDocument travelDocument) {
        Name name = new Name();
        name.setFirstName(travelDocument.getFirstName());
        name.setMiddleName(travelDocument.getMiddleName());
        name.setLastName(travelDocument.getLastName());
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    protected Name(Parcel in) {
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Name> CREATOR = new Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            return new Name(in);
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };
}

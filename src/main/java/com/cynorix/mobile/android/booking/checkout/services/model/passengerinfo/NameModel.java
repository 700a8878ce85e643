package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A traveler's name as the checkout service sends and takes it.
 */
public class NameModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String firstName;

    @Expose
    private String middleName;

    @Expose
    private String lastName;

    @Expose
    private String suffix;

    @Expose
    private String prefix;

    @Expose
    private String preferredName;

    public NameModel() {
    }

    protected NameModel(Parcel in) {
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        suffix = in.readString();
        prefix = in.readString();
        preferredName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(suffix);
        dest.writeString(prefix);
        dest.writeString(preferredName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NameModel> CREATOR = new Creator<NameModel>() {
        @Override
        public NameModel createFromParcel(Parcel in) {
            return new NameModel(in);
        }

        @Override
        public NameModel[] newArray(int size) {
            return new NameModel[size];
        }
    };

    /** True when neither a first nor a last name is given. */
    public boolean hasNoName() {
        return (firstName == null || firstName.trim().isEmpty()) && (lastName == null || lastName.trim().isEmpty());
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

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPreferredName() {
        return preferredName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}

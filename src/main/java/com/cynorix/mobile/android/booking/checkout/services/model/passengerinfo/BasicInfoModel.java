/*
 * Carries a passenger's gender, PNR first and last name, structured name and birth date, mapped
 * from JSON by Gson and passed between Android components as a Parcelable. Callers fill it through
 * the no-argument constructor and the setters, or rebuild it from a parcel. The write and read
 * methods share one fixed field order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class BasicInfoModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String gender;

    @Expose
    private String pnrFirstName;

    @Expose
    private String pnrLastName;

    @Expose
    private NameModel name;

    @Expose
    private BirthDateModel birthDate;

    public BasicInfoModel(){

    }

    /**
     * The order is gender, pnrFirstName, pnrLastName, name, birthDate, matching writeToParcel. A
     * new field must go in at the same position in both methods, or every later field reads
     * shifted data.
     */
    public BasicInfoModel(Parcel in) {
        gender = in.readString();
        pnrFirstName = in.readString();
        pnrLastName = in.readString();
        name = in.readParcelable(NameModel.class.getClassLoader());
        birthDate = in.readParcelable(BirthDateModel.class.getClassLoader());
    }

    public static final Creator<BasicInfoModel> CREATOR = new Creator<BasicInfoModel>() {
        @Override
        public BasicInfoModel createFromParcel(Parcel in) {
            return new BasicInfoModel(in);
        }

        @Override
        public BasicInfoModel[] newArray(int size) {
            return new BasicInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go first and may be null. The two nested models follow, each written
        // with its class name so that readParcelable can find its creator.
        dest.writeString(gender);
        dest.writeString(pnrFirstName);
        dest.writeString(pnrLastName);
        dest.writeParcelable(name, flags);
        dest.writeParcelable(birthDate, flags);
    }

    public NameModel getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getPnrFirstName() {
        return pnrFirstName;
    }

    public String getPnrLastName() {
        return pnrLastName;
    }

    public BirthDateModel getBirthDate() {
        return birthDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPnrFirstName(String pnrFirstName) {
        this.pnrFirstName = pnrFirstName;
    }

    public void setPnrLastName(String pnrLastName) {
        this.pnrLastName = pnrLastName;
    }

    public void setName(NameModel name) {
        this.name = name;
    }

    public void setBirthDate(BirthDateModel birthDate) {
        this.birthDate = birthDate;
    }
}

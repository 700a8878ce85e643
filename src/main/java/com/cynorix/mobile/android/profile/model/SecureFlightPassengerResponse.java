package com.cynorix.mobile.android.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The secure flight data of the signed-in passenger: name, traveler numbers, gender code and date of birth
 * (yyyy-MM-dd). Handed to SecureFlightInfoActivity as a parcelable extra.
 */
public class SecureFlightPassengerResponse implements Parcelable {
    @Expose
    @SerializedName("name")
    private NameModel nameModel;
    @Expose
    @SerializedName("secureFlightInfo")
    private SecureFlightInfoResponse secureFlightInfoResponse;
    @Expose
    @SerializedName("gender")
    private String genderCode;
    @Expose
    private String dateOfBirth;

    public SecureFlightPassengerResponse() {
    }

    protected SecureFlightPassengerResponse(Parcel in) {
        nameModel = in.readParcelable(NameModel.class.getClassLoader());
        secureFlightInfoResponse = in.readParcelable(SecureFlightInfoResponse.class.getClassLoader());
        genderCode = in.readString();
        dateOfBirth = in.readString();
    }

    public NameModel getNameModel() { return nameModel; }
    public void setNameModel(NameModel nameModel) { this.nameModel = nameModel; }
    public SecureFlightInfoResponse getSecureFlightInfoResponse() { return secureFlightInfoResponse; }
    public void setSecureFlightInfoResponse(SecureFlightInfoResponse secureFlightInfoResponse) {
        this.secureFlightInfoResponse = secureFlightInfoResponse;
    }
    public String getGenderCode() { return genderCode; }
    public void setGenderCode(String genderCode) { this.genderCode = genderCode; }
    public String getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(nameModel, flags);
        dest.writeParcelable(secureFlightInfoResponse, flags);
        dest.writeString(genderCode);
        dest.writeString(dateOfBirth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SecureFlightPassengerResponse> CREATOR = new Creator<SecureFlightPassengerResponse>() {
        @Override
        public SecureFlightPassengerResponse createFromParcel(Parcel in) {
            return new SecureFlightPassengerResponse(in);
        }

        @Override
        public SecureFlightPassengerResponse[] newArray(int size) {
            return new SecureFlightPassengerResponse[size];
        }
    };
}

/*
 * Pairs a passenger's name with their passport data under the JSON keys Name and PassportData, and
 * travels between Android components as a Parcelable. It can also be built from the current
 * check-in passenger's travel document, which copies both parts through their fromTravelDoc
 * factories.
 */
package com.cynorix.mobile.services.bean.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.TravelDocument;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassportResponse implements Parcelable {

    @Expose
    @SerializedName("Name") private Name name;
    @Expose
    @SerializedName("PassportData") private PassportData passportData;

    /**
     * Returns null when there is no current passenger or that passenger has no travel document, so
     * callers must check the result.
     */
    @Nullable
    public static PassportResponse createFromOCIModel() {
        if (CheckInManager.getInstance().getCurrentPassenger() == null ||
                CheckInManager.getInstance().getCurrentPassenger().getTravelDocument() == null) {
            return null;
        }

        TravelDocument travelDocument = CheckInManager.getInstance().getCurrentPassenger().getTravelDocument();
        return new PassportResponse(Name.fromTravelDoc(travelDocument),
                PassportData.fromTravelDoc(travelDocument));
    }

    /**
     * Fills both parts with empty objects rather than leaving them null.
     */
    public PassportResponse() {
        //Default Constructor
        name = new Name();
        passportData = new PassportData();
    }

    public PassportResponse(Name name, PassportData passportData) {
        this.name = name;
        this.passportData = passportData;
    }

    public Name getName() {
        return name;
    }

    public PassportData getPassportData() {
        return passportData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name before the passport data, matching the read order in the Parcel
        // constructor.
        dest.writeParcelable(name, flags);
        dest.writeParcelable(passportData, flags);
    }

    public static final Parcelable.Creator<PassportResponse> CREATOR = new Parcelable.Creator<PassportResponse>() {
        public PassportResponse createFromParcel(Parcel in) {
            return new PassportResponse(in);
        }

        public PassportResponse[] newArray(int size) {
            return new PassportResponse[size];
        }
    };

    public PassportResponse(Parcel in) {
        // Reads each part with its own class loader so the nested Parcelable can be recreated.
        name = in.readParcelable(Name.class.getClassLoader());
        passportData = in.readParcelable(PassportData.class.getClassLoader());
    }
}

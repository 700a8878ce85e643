/*
 * Holds an aircraft's fleet name read from JSON and carries it between Android components as a
 * Parcelable.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 *        Bean Class is used to store the aircraft details
 */
public class AircraftModel implements Parcelable, ProguardJsonMappable
{
    @Expose
    private String fleetName;

    /**
     * Private, so the CREATOR is the only code here that builds an instance; its single string
     * read must match the single write in writeToParcel.
     */
    private AircraftModel(Parcel in)
    {
        fleetName = in.readString();
    }

    public static final Creator<AircraftModel> CREATOR = new Creator<AircraftModel>()
    {
        @Override public AircraftModel createFromParcel(Parcel in)
        {
            return new AircraftModel(in);
        }

        @Override public AircraftModel[] newArray(int size)
        {
            return new AircraftModel[size];
        }
    };

    @Override public int describeContents()
    {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(fleetName);
    }

    public String getFleetName()
    {
        return fleetName;
    }
}

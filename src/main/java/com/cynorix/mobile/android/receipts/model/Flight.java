package com.cynorix.mobile.android.receipts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.Objects;

/**
 * A flight on a receipt coupon. Two flights are equal when all their fields are.
 */
public class Flight implements ProguardJsonMappable, Parcelable
{
    @Expose
    private String flightNumber;

    @Expose
    private String origin;

    @Expose
    private String destination;

    @Expose
    private Date departureDate;

    @Expose
    private String flightStatus;

    @Expose
    private String cabin;

    public String getFlightNumber()
    {
        return flightNumber;
    }

    public String getOrigin()
    {
        return origin;
    }

    public String getDestination()
    {
        return destination;
    }

    public Date getDepartureDate()
    {
        return departureDate;
    }

    public String getFlightStatus()
    {
        return flightStatus;
    }

    public String getCabin()
    {
        return cabin;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Flight that = (Flight) o;
        return Objects.equals(flightNumber, that.flightNumber) && Objects.equals(origin, that.origin)
                && Objects.equals(destination, that.destination) && Objects.equals(departureDate, that.departureDate)
                && Objects.equals(flightStatus, that.flightStatus) && Objects.equals(cabin, that.cabin);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(flightNumber, origin, destination, departureDate, flightStatus, cabin);
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(flightNumber);
        out.writeString(origin);
        out.writeString(destination);
        out.writeLong(departureDate != null ? departureDate.getTime() : Long.MIN_VALUE);
        out.writeString(flightStatus);
        out.writeString(cabin);
    }

    public static final Parcelable.Creator<Flight> CREATOR = new Parcelable.Creator<Flight>()
    {
        public Flight createFromParcel(Parcel in)
        {
            return new Flight(in);
        }

        public Flight[] newArray(int size)
        {
            return new Flight[size];
        }
    };

    protected Flight(Parcel in)
    {
        this.flightNumber = in.readString();
        this.origin = in.readString();
        this.destination = in.readString();
        long time = in.readLong();
        this.departureDate = time != Long.MIN_VALUE ? new Date(time) : null;
        this.flightStatus = in.readString();
        this.cabin = in.readString();
    }
}

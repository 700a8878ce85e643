package com.cynorix.mobile.android.core.domain.booking.flightdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One slice of a trip, with times and dates kept as the strings received. Ten strings and then
 * stopCount go into the parcel in one order shared by both directions.
 */
public class SliceModel implements Parcelable {

    @Expose
    private String stopsLabel;

    /**
     * Read from the JSON key "schedDepartLocalTs". The arrival time likewise uses
     * "schedArrivalLocalTs".
     */
    @Expose
    @SerializedName("schedDepartLocalTs")
    private String scheduledDepartureLocalTime;

    @Expose
    private String tripDepartureDateOutbound;

    @Expose
    private String tripDepartureTime;

    @Expose
    private String tripArrivalDate;

    @Expose
    @SerializedName("schedArrivalLocalTs")
    private String scheduledArrivalLocalTime;

    @Expose
    private String originAirportCode;

    @Expose
    private String originCity;

    @Expose
    private String destAirportCode;

    @Expose
    private String destCity;

    /**
     * Stays 0 on an object made by the no-arg constructor until it is set.
     */
    @Expose
    private int stopCount;

    /**
     * Order must match writeToParcel. The int is read last because it is written last.
     */
    public SliceModel(Parcel parcel) {
        stopsLabel = parcel.readString();
        scheduledDepartureLocalTime = parcel.readString();
        tripDepartureDateOutbound = parcel.readString();
        tripDepartureTime = parcel.readString();
        tripArrivalDate = parcel.readString();
        scheduledArrivalLocalTime = parcel.readString();
        originAirportCode = parcel.readString();
        originCity = parcel.readString();
        destAirportCode = parcel.readString();
        destCity = parcel.readString();
        stopCount = parcel.readInt();
    }

    /**
     * Leaves all strings null and stopCount at 0.
     */
    public SliceModel() {

    }

    public static final Creator<SliceModel> CREATOR = new Creator<SliceModel>() {
        @Override
        public SliceModel createFromParcel(Parcel parcel) {
            return new SliceModel(parcel);
        }

        @Override
        public SliceModel[] newArray(int size) {
            return new SliceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(stopsLabel);
        parcel.writeString(scheduledDepartureLocalTime);
        parcel.writeString(tripDepartureDateOutbound);
        parcel.writeString(tripDepartureTime);
        parcel.writeString(tripArrivalDate);
        parcel.writeString(scheduledArrivalLocalTime);
        parcel.writeString(originAirportCode);
        parcel.writeString(originCity);
        parcel.writeString(destAirportCode);
        parcel.writeString(destCity);
        parcel.writeInt(stopCount);
    }

    public String getStopsLabel() {
        return stopsLabel;
    }

    public String getScheduledDepartureLocalTime() {
        return scheduledDepartureLocalTime;
    }

    @SuppressWarnings("unused")
    public void setScheduledDepartureLocalTime(String scheduledDepartureLocalTime) {
        this.scheduledDepartureLocalTime = scheduledDepartureLocalTime;
    }

    public String getTripDepartureDateOutbound() {
        return tripDepartureDateOutbound;
    }

    public String getTripDepartureTime() {
        return tripDepartureTime;
    }

    public String getTripArrivalDate() {
        return tripArrivalDate;
    }

    public String getScheduledArrivalLocalTime() {
        return scheduledArrivalLocalTime;
    }

    @SuppressWarnings("unused")
    public void setScheduledArrivalLocalTime(String scheduledArrivalLocalTime) {
        this.scheduledArrivalLocalTime = scheduledArrivalLocalTime;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getDestAirportCode() {
        return destAirportCode;
    }

    public String getDestCity() {
        return destCity;
    }

    public int getStopCount() {
        return stopCount;
    }

    @SuppressWarnings("unused")
    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    @SuppressWarnings("unused")
    public void setDestAirportCode(String destAirportCode) {
        this.destAirportCode = destAirportCode;
    }

    public void setStopCount(int stopCount) {
        this.stopCount = stopCount;
    }
}

package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One trip of a flight change itinerary: departure and arrival ("yyyy-MM-dd'T'HH:mm"), airports,
 * number of stops, total time and its flight segments.
 */
public class Trip implements Parcelable, ProguardJsonMappable {

    @Expose private String tripDepartureTime;
    @Expose private String tripArrivalTime;
    @Expose private String originAirportCode;
    @Expose private String destinationAirportCode;
    @Expose private int stopCount;
    @Expose private Duration totalTripTime;
    @Expose private List<FlightSegment> flightSegment = new ArrayList<>();

    public Trip() {
    }

    protected Trip(Parcel in) {
        tripDepartureTime = in.readString();
        tripArrivalTime = in.readString();
        originAirportCode = in.readString();
        destinationAirportCode = in.readString();
        stopCount = in.readInt();
        totalTripTime = in.readParcelable(Duration.class.getClassLoader());
        flightSegment = in.createTypedArrayList(FlightSegment.CREATOR);
    }

    public static final Creator<Trip> CREATOR = new Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            return new Trip(in);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };

    public String getTripDepartureTime() {
        return tripDepartureTime;
    }

    public String getTripArrivalTime() {
        return tripArrivalTime;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public int getStopCount() {
        return stopCount;
    }

    public Duration getTotalTripTime() {
        return totalTripTime;
    }

    public List<FlightSegment> getFlightSegment() {
        return flightSegment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tripDepartureTime);
        dest.writeString(tripArrivalTime);
        dest.writeString(originAirportCode);
        dest.writeString(destinationAirportCode);
        dest.writeInt(stopCount);
        dest.writeParcelable(totalTripTime, flags);
        dest.writeTypedList(flightSegment);
    }
}

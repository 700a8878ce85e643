/*
 * One trip of an itinerary, from origin to destination, with its flight segments, schedule
 * strings, stop count, id and total duration. Gson maps it from JSON, and it moves between Android
 * components as a Parcelable. Several fields take other JSON names through @SerializedName: id
 * feeds tripId, totalTripTime feeds durationModel, flightSegment feeds the segment list, and the
 * two sched keys feed the scheduled times. The only declared constructor reads a Parcel, and it
 * must read the fourteen fields in exactly the order writeToParcel writes them. No field can be
 * changed from outside.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripModel implements Parcelable, ProguardJsonMappable {
    private TripModel(Parcel in) {
        destAirportCode = in.readString();
        destCity = in.readString();
        // The segment list sits between the destination strings and the origin strings.
        // writeTypedList and createTypedArrayList must stay paired at this same position, and a
        // null list comes back as null.
        flightSegmentModelList = in.createTypedArrayList(FlightSegmentModel.CREATOR);
        originAirportCode = in.readString();
        originCity = in.readString();
        scheduledArrivalLocalTime = in.readString();
        scheduledDepartureLocalTime = in.readString();
        tripArrivalDate = in.readString();
        tripArrivalTime = in.readString();
        tripDepartureDateOutbound = in.readString();
        tripDepartureTime = in.readString();
        // The two ints follow the strings in the same order as in writeToParcel: stopCount first,
        // then tripId. Swapping them would exchange the values without any error, since both are
        // ints.
        stopCount = in.readInt();
        tripId = in.readInt();
        durationModel = in.readParcelable(DurationModel.class.getClassLoader());
    }

    public static final Creator<TripModel> CREATOR = new Creator<TripModel>() {
        @Override
        public TripModel createFromParcel(Parcel in) {
            return new TripModel(in);
        }

        @Override
        public TripModel[] newArray(int size) {
            return new TripModel[size];
        }
    };

    @Expose
    private String destAirportCode;
    @Expose
    private String destCity;
    @Expose
    @SerializedName("flightSegment")
    private List<FlightSegmentModel> flightSegmentModelList;
    @Expose
    private String originAirportCode;
    @Expose
    private String originCity;
    @Expose
    @SerializedName("schedArrivalLocalTs")
    private String scheduledArrivalLocalTime;
    @Expose
    @SerializedName("schedDepartLocalTs")
    private String scheduledDepartureLocalTime;
    @Expose
    private String tripArrivalDate;
    @Expose
    private String tripArrivalTime;
    @Expose
    private String tripDepartureDateOutbound;
    @Expose
    private String tripDepartureTime;
    /**
     * Primitive, so a trip whose JSON omits the key reads as 0 stops; the same holds for tripId.
     */
    @Expose
    private int stopCount;
    @Expose
    @SerializedName("id")
    private int tripId;
    @Expose
    @SerializedName("totalTripTime")
    private DurationModel durationModel;

    public String getDestAirportCode() {
        return destAirportCode;
    }

    public String getDestCity() {
        return destCity;
    }

    public List<FlightSegmentModel> getFlightSegmentModelList() {
        return flightSegmentModelList;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getScheduledArrivalLocalTime() {
        return scheduledArrivalLocalTime;
    }

    public String getScheduledDepartureLocalTime() {
        return scheduledDepartureLocalTime;
    }

    public String getTripArrivalDate() {
        return tripArrivalDate;
    }

    public String getTripArrivalTime() {
        return tripArrivalTime;
    }

    public String getTripDepartureDateOutbound() {
        return tripDepartureDateOutbound;
    }

    public String getTripDepartureTime() {
        return tripDepartureTime;
    }

    public int getStopCount() {
        return stopCount;
    }

    public int getTripId() {
        return tripId;
    }

    public DurationModel getDurationModel() {
        return durationModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(destAirportCode);
        dest.writeString(destCity);
        dest.writeTypedList(flightSegmentModelList);
        dest.writeString(originAirportCode);
        dest.writeString(originCity);
        dest.writeString(scheduledArrivalLocalTime);
        dest.writeString(scheduledDepartureLocalTime);
        dest.writeString(tripArrivalDate);
        dest.writeString(tripArrivalTime);
        dest.writeString(tripDepartureDateOutbound);
        dest.writeString(tripDepartureTime);
        dest.writeInt(stopCount);
        dest.writeInt(tripId);
        // Duration is written last and read last. A null duration is written as a null marker and
        // read back as null.
        dest.writeParcelable(durationModel, flags);
    }
}

/*
 * Models one segment of a selected itinerary, a flight or a train ride. It carries the airports
 * and cities at each end, marketing and operating flight numbers, scheduled local times, a
 * layover, the marketing carrier and class of service, total air time, and the list of flight legs
 * the segment is made of. Gson fills it, mapping flightLeg, marketingCos and totalAirTime to
 * differently named fields, and it crosses components as a Parcelable. Its legs are parcelled as a
 * typed list through FlightLeg.CREATOR, so a segment's parcel nests each leg's own layout.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightSegmentModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String destAirportCode;

    @Expose
    private String destAirportFullName;

    @Expose
    private String destCity;

    @Expose
    private String marketingFlightNum;

    @Expose
    private String operatingFlightNum;

    @Expose
    private String originAirportCode;

    @Expose
    private String originAirportFullName;

    @Expose
    private String originCity;

    @Expose
    private String schedArrivalLocalTs;

    @Expose
    private String schedDepartLocalTs;

    @Expose
    private LayoverModel layover;

    @Expose
    private Carrier marketingCarrier;

    /**
     * Legs are kept in the order the reply lists them.
     */
    @Expose
    @SerializedName("flightLeg")
    private List<FlightLeg> flightLegList;

    /**
     * The segment id from the reply; it stays 0 if the JSON omits it, since the no-arg constructor
     * leaves the int at its default.
     */
    @Expose
    private int  id;

    @Expose
    private boolean dominantSegment;

    /** Whether the segment is a train ride sold with the trip rather than a flight. */
    @Expose
    private boolean trainSegment;

    @Expose
    @SerializedName("marketingCos")
    private String marketingClassOfService;

    /**
     * Total air time for the whole segment, read from the JSON key totalAirTime, as opposed to the
     * duration each FlightLeg carries.
     */
    @Expose
    @SerializedName("totalAirTime")
    private DurationModel durationModel;

    /**
     * Needed to build a segment without a Parcel, for example when Gson parses the reply.
     */
    public FlightSegmentModel() {
    }

    /**
     * Reads eighteen values in writeToParcel's order. In that order durationModel comes before
     * marketingClassOfService and trainSegment is last, unlike the field declarations.
     */
    private FlightSegmentModel(Parcel parcel) {
        destAirportCode = parcel.readString();
        destAirportFullName = parcel.readString();
        destCity = parcel.readString();
        marketingFlightNum = parcel.readString();
        operatingFlightNum = parcel.readString();
        originAirportCode = parcel.readString();
        originAirportFullName = parcel.readString();
        originCity = parcel.readString();
        schedArrivalLocalTs = parcel.readString();
        schedDepartLocalTs = parcel.readString();
        layover = parcel.readParcelable(LayoverModel.class.getClassLoader());
        marketingCarrier = parcel.readParcelable(Carrier.class.getClassLoader());
        // Rebuilds each leg through FlightLeg.CREATOR; a null list written as a count of -1 comes
        // back as null.
        flightLegList = parcel.createTypedArrayList(FlightLeg.CREATOR);
        id = parcel.readInt();
        // A byte of 1 was written for true; any nonzero byte reads back as true.
        dominantSegment = parcel.readByte() != 0;
        durationModel = parcel.readParcelable(DurationModel.class.getClassLoader());
        marketingClassOfService = parcel.readString();
        trainSegment = parcel.readByte() != 0;
    }

    public String getDestAirportCode() {
        return destAirportCode;
    }

    public String getDestAirportFullName() {
        return destAirportFullName;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getMarketingFlightNum() {
        return marketingFlightNum;
    }

    public String getOperatingFlightNum() {
        return operatingFlightNum;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getOriginAirportFullName() {
        return originAirportFullName;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getSchedArrivalLocalTs() {
        return schedArrivalLocalTs;
    }

    public String getSchedDepartLocalTs() {
        return schedDepartLocalTs;
    }

    public LayoverModel getLayover() {
        return layover;
    }

    public Carrier getMarketingCarrier() {
        return marketingCarrier;
    }

    public List<FlightLeg> getFlightLegList() {
        return flightLegList;
    }

    public int getId() {
        return id;
    }

    public boolean isTrainSegment() {
        return trainSegment;
    }

    public boolean isDominantSegment() {
        return dominantSegment;
    }

    public String getMarketingClassOfService() {
        return marketingClassOfService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor value for value; a reordered or skipped write shifts
     * every later read, including the legs nested inside.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(destAirportCode);
        parcel.writeString(destAirportFullName);
        parcel.writeString(destCity);
        parcel.writeString(marketingFlightNum);
        parcel.writeString(operatingFlightNum);
        parcel.writeString(originAirportCode);
        parcel.writeString(originAirportFullName);
        parcel.writeString(originCity);
        parcel.writeString(schedArrivalLocalTs);
        parcel.writeString(schedDepartLocalTs);
        parcel.writeParcelable(layover, i);
        parcel.writeParcelable(marketingCarrier, i);
        parcel.writeTypedList(flightLegList);
        parcel.writeInt(id);
        parcel.writeByte((byte) (dominantSegment ? 1 : 0));
        parcel.writeParcelable(durationModel,i );
        parcel.writeString(marketingClassOfService);
        parcel.writeByte((byte) (trainSegment ? 1 : 0));
    }

    public static final Creator<FlightSegmentModel> CREATOR = new Creator<FlightSegmentModel>() {
        @Override
        public FlightSegmentModel createFromParcel(Parcel in) {
            return new FlightSegmentModel(in);
        }

        @Override
        public FlightSegmentModel[] newArray(int size) {
            return new FlightSegmentModel[size];
        }
    };
}

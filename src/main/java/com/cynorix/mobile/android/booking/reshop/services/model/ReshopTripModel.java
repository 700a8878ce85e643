/*
 * Describes one trip offered for re-shopping: its airports, brand name, scheduled departure, id
 * and several boolean flags. The fields are filled from JSON by Gson or Jackson, or from a Parcel,
 * and are exposed only through getters. Parceling writes strings as they are and booleans as 1 or
 * 0, in a fixed order shared by the constructor and writeToParcel.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson skips JSON properties that have no matching field here instead of failing, so new server
 * fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReshopTripModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private boolean sameDayChangeEligible;
    @Expose
    private String destinationAirportCode;
    @Expose
    private String originAirportCode;
    @Expose
    private String tripBrandName;
    /**
     * Both Gson and Jackson read and write this field under the JSON name
     * scheduledDepartureLocalTs. The value stays the raw string from the payload and is never
     * parsed into a date here.
     */
    @Expose
    @SerializedName("scheduledDepartureLocalTs")
    @JsonProperty("scheduledDepartureLocalTs")
    private String scheduledDepartureDate;

    // Not exposed, so it is never set via deserialization.
    private boolean existingTrip;
    @Expose
    private String tripId;
    @Expose
    private boolean multipleCabins;

    /**
     * There are no setters, so an instance built with this constructor keeps false and null
     * defaults unless a JSON library fills the fields reflectively.
     */
    public ReshopTripModel() {
    }

    /**
     * Must mirror writeToParcel field for field. Each boolean is an int, and any value other than
     * 1 reads back as false. existingTrip is only ever set on this path, so elsewhere it stays
     * false.
     */
    public ReshopTripModel(Parcel in) {

        sameDayChangeEligible = in.readInt() == 1? true : false;
        destinationAirportCode = in.readString();
        originAirportCode = in.readString();
        tripBrandName = in.readString();
        scheduledDepartureDate = in.readString();
        existingTrip = in.readInt() == 1? true : false;
        tripId = in.readString();
        multipleCabins = in.readInt() == 1? true : false;
    }

    public boolean isSameDayChangeEligible() {

        return sameDayChangeEligible;
    }

    public String getDestinationAirportCode() {

        return destinationAirportCode;
    }

    public String getOriginAirportCode() {

        return originAirportCode;
    }

    public String getTripBrandName() {

        return tripBrandName;
    }

    public String getScheduledDepartureDate() {

        return scheduledDepartureDate;
    }

    public boolean isExistingTrip() {

        return existingTrip;
    }

    public String getTripId() {

        return tripId;
    }

    public boolean isMultipleCabins() {

        return multipleCabins;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The mix of writeInt and writeString calls must stay in the same order as the reads in
        // the Parcel constructor, or values land in the wrong fields.
        dest.writeInt(sameDayChangeEligible ? 1 : 0);
        dest.writeString(destinationAirportCode);
        dest.writeString(originAirportCode);
        dest.writeString(tripBrandName);
        dest.writeString(scheduledDepartureDate);
        dest.writeInt(existingTrip? 1 : 0);
        dest.writeString(tripId);
        dest.writeInt(multipleCabins? 1 : 0);
    }

    /**
     * Android looks up this static field by its name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ReshopTripModel> CREATOR = new Parcelable.Creator<ReshopTripModel>() {

        public ReshopTripModel createFromParcel(Parcel in) {

            return new ReshopTripModel(in);
        }

        public ReshopTripModel[] newArray(int size) {

            return new ReshopTripModel[size];
        }
    };
}

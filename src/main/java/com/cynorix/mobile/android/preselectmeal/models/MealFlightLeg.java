/*
 * Parcelable model of one flight leg for meal preselection: route, carrier, flight number, segment
 * and leg ids, record locator, its passengers and an eligibility flag. It is built from an
 * itinerary Flight and moved between Android components as a parcel. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them, with passengers nested as
 * MealPassenger parcels.
 */
package com.cynorix.mobile.android.preselectmeal.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cynorix.mobile.services.bean.itineraries.Flight;

import java.util.ArrayList;
import java.util.List;

public class MealFlightLeg implements Parcelable {

    /**
     * Creator Android uses to rebuild single legs and arrays of legs from parcels.
     */
    public static final Creator<MealFlightLeg> CREATOR = new Creator<MealFlightLeg>() {
        @Override
        public MealFlightLeg createFromParcel(Parcel in) {
            return new MealFlightLeg(in);
        }

        @Override
        public MealFlightLeg[] newArray(int size) {
            return new MealFlightLeg[size];
        }
    };

    /**
     * This default is replaced by both constructors; the public one stores the caller's list
     * reference itself.
     */
    private List<MealPassenger> passengers = new ArrayList<>();
    private String carrierCode;
    private String origin;
    private String destination;
    private String departureDate;
    private String flightNumber;
    private String segmentId;
    private String legId;
    private String recordLocator;
    private boolean flightEligible;

    public MealFlightLeg(@NonNull String recordLocator,
                         @NonNull Flight flight,
                         @NonNull List<MealPassenger> passengers,
                         boolean flightEligible) {
        // The Flight is not retained; only these values are copied out of it.
        this.carrierCode = flight.getAirlineCode();
        this.origin = flight.getOriginCode();
        this.destination = flight.getDestCode();
        this.flightNumber = flight.getFlightNo();
        this.segmentId = flight.getSegmentId();
        this.legId = flight.getLegId();
        this.recordLocator = recordLocator;
        this.departureDate = flight.getDepartureDateTime();
        this.passengers = passengers;
        this.flightEligible = flightEligible;
    }

    protected MealFlightLeg(Parcel in) {
        // Read order must match writeToParcel field for field; createTypedArrayList builds a new
        // passenger list.
        passengers = in.createTypedArrayList(MealPassenger.CREATOR);
        carrierCode = in.readString();
        origin = in.readString();
        destination = in.readString();
        departureDate = in.readString();
        flightNumber = in.readString();
        segmentId = in.readString();
        legId = in.readString();
        recordLocator = in.readString();
        // The boolean travels as a byte: any non-zero value reads as true, and writeToParcel
        // writes only 1 or 0.
        flightEligible = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so no content flags.
        return 0;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDestination() {
        return destination;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getLegId() {
        return legId;
    }

    public String getOrigin() {
        return origin;
    }

    public List<MealPassenger> getPassengers() {
        // Returns the live list, so caller changes affect this leg.
        return passengers;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public boolean isFlightEligible() {
        return flightEligible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(passengers);
        dest.writeString(carrierCode);
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(departureDate);
        dest.writeString(flightNumber);
        dest.writeString(segmentId);
        dest.writeString(legId);
        dest.writeString(recordLocator);
        dest.writeByte((byte) (flightEligible ? 1 : 0));
    }
}

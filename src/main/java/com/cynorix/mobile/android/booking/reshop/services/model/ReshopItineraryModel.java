/*
 * Models a reshop itinerary as a list of trips, a list of passengers and one change-eligibility
 * object, read from JSON and passed between components as a Parcelable. Both lists start empty, so
 * an instance from the default constructor returns empty lists rather than null until they are
 * replaced. The parcel stream holds trips, then eligibility, then passengers, which differs from
 * the field order, so the constructor and writeToParcel must keep that sequence.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ReshopItineraryModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private List<ReshopTripModel> trips = new ArrayList<>();
    @Expose
    private List<ReshopPassengerModel> passengers = new ArrayList<>();
    @Expose
    private ReshopChangeItineraryEligibilityModel changeItineraryEligibility;

    public ReshopItineraryModel() {

    }

    /**
     * createTypedArrayList builds new lists that replace the empty defaults; a list written as
     * null comes back as null.
     */
    public ReshopItineraryModel(Parcel parcel) {
        this.trips = parcel.createTypedArrayList(ReshopTripModel.CREATOR);
        this.changeItineraryEligibility = parcel.readParcelable(ReshopChangeItineraryEligibilityModel
                .class.getClassLoader());
        this.passengers = parcel.createTypedArrayList(ReshopPassengerModel.CREATOR);
    }

    public List<ReshopTripModel> getTrips() {
        return trips;
    }

    public void setTrips(List<ReshopTripModel> trips) {
        this.trips = trips;
    }

    public ReshopChangeItineraryEligibilityModel getChangeItineraryEligibility() {
        return changeItineraryEligibility;
    }

    public List<ReshopPassengerModel> getPassengers() { return passengers; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.trips);
        // Writes a null marker when there is no eligibility object, and readParcelable turns that
        // back into null.
        dest.writeParcelable(this.changeItineraryEligibility, flags);
        dest.writeTypedList(this.passengers);
    }

    public static final Creator<ReshopItineraryModel> CREATOR = new Creator<ReshopItineraryModel>() {
        @Override
        public ReshopItineraryModel createFromParcel(Parcel source) {
            return new ReshopItineraryModel(source);
        }

        @Override
        public ReshopItineraryModel[] newArray(int size) {
            return new ReshopItineraryModel[size];
        }
    };
}

/*
 * The itinerary chosen for checkout: a list of trips under the JSON key trip and a list of fares
 * under fare. Gson maps both, and they are parcelled as two typed lists, trips first and fares
 * second, in both writeToParcel and the Parcel constructor.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SelectedItineraryModel implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("trip")
    private List<TripModel> tripsList = new ArrayList<>();

    @Expose
    @SerializedName("fare")
    private List<Fare> fareList;

    public List<TripModel> getTripsList() {
        return tripsList;
    }

    public List<Fare> getFareList() {
        return fareList;
    }

    public SelectedItineraryModel() {
    }

    protected SelectedItineraryModel(Parcel in) {
        // These reads replace the initialized empty list with whatever list was written.
        tripsList = in.createTypedArrayList(TripModel.CREATOR);
        fareList = in.createTypedArrayList(Fare.CREATOR);
    }

    public static final Creator<SelectedItineraryModel> CREATOR = new Creator<SelectedItineraryModel>() {
        @Override
        public SelectedItineraryModel createFromParcel(Parcel in) {
            return new SelectedItineraryModel(in);
        }

        @Override
        public SelectedItineraryModel[] newArray(int size) {
            return new SelectedItineraryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tripsList);
        dest.writeTypedList(fareList);
    }
}

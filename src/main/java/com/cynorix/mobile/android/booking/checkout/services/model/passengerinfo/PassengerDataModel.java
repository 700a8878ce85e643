/*
 * Carries the passenger payload of a checkout response: a customer reference, the passenger list
 * under the JSON key "passengers" and the signed-in traveler's info under "loggedInTravelInfo".
 * Gson fills it from JSON. The Parcel constructor and writeToParcel move it between Android
 * components in one fixed order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerDataModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String customerRefId;

    @Expose
    @SerializedName("passengers")
    private List<PassengersModel> passengersList;

    @Expose
    @SerializedName("loggedInTravelInfo")
    private TravelInfoModel travelInfo;

    public PassengerDataModel(){
    }

    /**
     * Reads a string, a typed list, then a parcelable, the same order writeToParcel writes them. A
     * list written as null comes back as null.
     */
    public PassengerDataModel(Parcel in) {
        customerRefId = in.readString();
        passengersList = in.createTypedArrayList(PassengersModel.CREATOR);
        travelInfo = in.readParcelable(TravelInfoModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerRefId);
        dest.writeTypedList(passengersList);
        dest.writeParcelable(travelInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by the name CREATOR to rebuild instances, so it must keep
     * that name and stay public static.
     */
    public static final Creator<PassengerDataModel> CREATOR = new Creator<PassengerDataModel>() {
        @Override
        public PassengerDataModel createFromParcel(Parcel in) {
            return new PassengerDataModel(in);
        }

        @Override
        public PassengerDataModel[] newArray(int size) {
            return new PassengerDataModel[size];
        }
    };

    public String getCustomerRefId() {
        return customerRefId;
    }

    public List<PassengersModel> getPassengersList() {
        return passengersList;
    }

    /**
     * Stores the given list reference without copying it, so later changes the caller makes to
     * that list show up here.
     */
    public void setPassengersList(List<PassengersModel> passengersList) {
        this.passengersList = passengersList;
    }

    public TravelInfoModel getTravelInfo() {
        return travelInfo;
    }
}

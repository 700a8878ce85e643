package com.cynorix.mobile.services.bean.dralavik;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A booked passenger with the eCredits, certificates or gift cards applied to them, and what is
 * left of the trip's cost for them (when known). Travels between the payment screens in bundles.
 */
public class DralavikPassengerModel implements Parcelable {

    private static final Gson GSON = new Gson();

    private final PassengersModel passengerModel;
    private final List<DralavikResponseModel> appliedDralavik;
    private final Price remainingTripCost;

    public DralavikPassengerModel(PassengersModel passengerModel, List<DralavikResponseModel> appliedDralavik) {
        this(passengerModel, appliedDralavik, null);
    }

    public DralavikPassengerModel(PassengersModel passengerModel, List<DralavikResponseModel> appliedDralavik,
                                  Price remainingTripCost) {
        this.passengerModel = passengerModel;
        this.appliedDralavik = appliedDralavik == null ? new ArrayList<>() : appliedDralavik;
        this.remainingTripCost = remainingTripCost;
    }

    protected DralavikPassengerModel(Parcel in) {
        passengerModel = in.readParcelable(PassengersModel.class.getClassLoader());
        List<DralavikResponseModel> applied = GSON.fromJson(in.readString(),
                new TypeToken<List<DralavikResponseModel>>() { }.getType());
        appliedDralavik = applied == null ? new ArrayList<>() : applied;
        String price = in.readString();
        remainingTripCost = price == null ? null : GSON.fromJson(price, Price.class);
    }

    public PassengersModel getPassengerModel() {
        return passengerModel;
    }

    public List<DralavikResponseModel> getAppliedDralavik() {
        return appliedDralavik;
    }

    public Price getRemainingTripCost() {
        return remainingTripCost;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(passengerModel, flags);
        dest.writeString(GSON.toJson(appliedDralavik));
        dest.writeString(remainingTripCost == null ? null : GSON.toJson(remainingTripCost));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DralavikPassengerModel> CREATOR = new Creator<DralavikPassengerModel>() {
        @Override
        public DralavikPassengerModel createFromParcel(Parcel in) {
            return new DralavikPassengerModel(in);
        }

        @Override
        public DralavikPassengerModel[] newArray(int size) {
            return new DralavikPassengerModel[size];
        }
    };
}

/*
 * Holds the baggage part of a purchase response: per-route fee details, carry-on bag lists and an
 * optional error. Gson fills it from JSON, and the Parcel constructor and writeToParcel move the
 * two typed lists and the error object in the same order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

public class BaggageResponse implements Parcelable, ProguardJsonMappable
{
    @Expose
    private List<BaggageModel> baggageDetails;
    @Expose
    private List<CarryOnBaggage> carryOnBaggage;
    @Expose
    private BaggageResponseError baggageError;

    /**
     * createTypedArrayList rebuilds each element through that class's CREATOR and returns null
     * when writeTypedList was given a null list.
     */
    private BaggageResponse(Parcel in)
    {
        baggageDetails = in.createTypedArrayList(BaggageModel.CREATOR);
        carryOnBaggage = in.createTypedArrayList(CarryOnBaggage.CREATOR);
        baggageError = in.readParcelable(BaggageResponseError.class.getClassLoader());
    }

    public static final Creator<BaggageResponse> CREATOR = new Creator<BaggageResponse>()
    {
        @Override
        public BaggageResponse createFromParcel(Parcel in)
        {
            return new BaggageResponse(in);
        }

        @Override
        public BaggageResponse[] newArray(int size)
        {
            return new BaggageResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order must match the constructor: details, carry-on, then error.
        dest.writeTypedList(baggageDetails);
        dest.writeTypedList(carryOnBaggage);
        dest.writeParcelable(baggageError, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List<BaggageModel> getBaggageDetails()
    {
        return baggageDetails;
    }

    public List<CarryOnBaggage> getCarryOnBaggage()
    {
        return carryOnBaggage;
    }

    public BaggageResponseError getBaggageError()
    {
        return baggageError;
    }
}

/*
 * Wraps a list of CarryOnBagModel entries for one carry-on baggage group. Gson fills it from JSON,
 * and the list is its whole Parcel payload.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

public class CarryOnBaggage implements Parcelable, ProguardJsonMappable
{
    @Expose
    private List<CarryOnBagModel> bag;

    /**
     * Each element is rebuilt through CarryOnBagModel.CREATOR. A null list written by
     * writeTypedList reads back as null.
     */
    private CarryOnBaggage(Parcel in)
    {
        bag = in.createTypedArrayList(CarryOnBagModel.CREATOR);
    }

    public static final Creator<CarryOnBaggage> CREATOR = new Creator<CarryOnBaggage>()
    {
        @Override
        public CarryOnBaggage createFromParcel(Parcel in)
        {
            return new CarryOnBaggage(in);
        }

        @Override
        public CarryOnBaggage[] newArray(int size)
        {
            return new CarryOnBaggage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(bag);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public List<CarryOnBagModel> getBag()
    {
        return bag;
    }
}

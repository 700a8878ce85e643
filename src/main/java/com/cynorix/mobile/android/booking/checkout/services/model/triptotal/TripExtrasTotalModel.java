package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Total of the trip extras for all passengers (JSON "tripExtrasTotal" of the trip total), as an
 * amount due in currency and miles.
 */
public class TripExtrasTotalModel implements Parcelable, ProguardJsonMappable
{
    @Expose
    @SerializedName("tripExtrasTotalForAllPax")
    private TotalAmountDueModel tripExtrasTotalForAllPaxModel;

    private TripExtrasTotalModel(Parcel in)
    {
        tripExtrasTotalForAllPaxModel = in.readParcelable(TotalAmountDueModel.class.getClassLoader());
    }

    public static final Creator<TripExtrasTotalModel> CREATOR = new Creator<TripExtrasTotalModel>()
    {
        @Override
        public TripExtrasTotalModel createFromParcel(Parcel in)
        {
            return new TripExtrasTotalModel(in);
        }

        @Override
        public TripExtrasTotalModel[] newArray(int size)
        {
            return new TripExtrasTotalModel[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(tripExtrasTotalForAllPaxModel, flags);
    }

    public TotalAmountDueModel getTripExtrasTotalForAllPaxModel()
    {
        return tripExtrasTotalForAllPaxModel;
    }
}

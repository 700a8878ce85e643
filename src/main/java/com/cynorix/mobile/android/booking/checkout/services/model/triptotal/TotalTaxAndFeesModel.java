/*
 * Wraps one currency value, read from the JSON key "currency" through Gson annotations and carried
 * between Android components as a Parcelable.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalTaxAndFeesModel implements Parcelable, ProguardJsonMappable
{
    @Expose
    @SerializedName("currency")
    private CurrencyModel currencyModel;

    /**
     * Only CREATOR can call this constructor. It reads the one field in the same position that
     * writeToParcel writes it.
     */
    private TotalTaxAndFeesModel(Parcel in)
    {
        // CurrencyModel's class loader lets the parcel rebuild the nested object.
        currencyModel = in.readParcelable(CurrencyModel.class.getClassLoader());
    }

    public static final Creator<TotalTaxAndFeesModel> CREATOR = new Creator<TotalTaxAndFeesModel>()
    {
        @Override
        public TotalTaxAndFeesModel createFromParcel(Parcel in)
        {
            return new TotalTaxAndFeesModel(in);
        }

        @Override
        public TotalTaxAndFeesModel[] newArray(int size)
        {
            return new TotalTaxAndFeesModel[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This must stay in step with the parcel constructor, because a Parcel is read back by
        // position.
        dest.writeParcelable(currencyModel, flags);
    }

    public CurrencyModel getCurrencyModel()
    {
        return currencyModel;
    }

}

/*
 * Wraps a per-passenger total amount, taken from the JSON key "totalAmount" (the field's own name,
 * since no serialized name is set) and carried between Android components as a Parcelable.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class TotalUpsellBrandAmountModel implements Parcelable, ProguardJsonMappable
{
    @Expose
    private TotalAmountPerPaxModel totalAmount;

    /**
     * Only CREATOR can call this constructor. It reads totalAmount in the same position that
     * writeToParcel writes it.
     */
    private TotalUpsellBrandAmountModel(Parcel in)
    {
        // TotalAmountPerPaxModel's class loader lets the parcel rebuild the nested object.
        totalAmount = in.readParcelable(TotalAmountPerPaxModel.class.getClassLoader());
    }

    public static final Creator<TotalUpsellBrandAmountModel> CREATOR = new Creator<TotalUpsellBrandAmountModel>()
    {
        @Override
        public TotalUpsellBrandAmountModel createFromParcel(Parcel in)
        {
            return new TotalUpsellBrandAmountModel(in);
        }

        @Override
        public TotalUpsellBrandAmountModel[] newArray(int size)
        {
            return new TotalUpsellBrandAmountModel[size];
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
        // This must stay in step with the parcel constructor, because a Parcel is read back by
        // position.
        dest.writeParcelable(totalAmount, flags);
    }

    public TotalAmountPerPaxModel getTotalAmount()
    {
        return totalAmount;
    }

}

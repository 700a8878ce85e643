package com.cynorix.mobile.android.booking.flightbooking.v6.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The `getBrandData` field of the brands query's answer. Written out by hand because Data reads
 * and writes it through CREATOR / writeToParcel.
 */
@Keep
data class GetBrandData(
    @field:Expose
    val brandsAndProducts: BrandsAndProducts?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(brandsAndProducts, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetBrandData> = object : Parcelable.Creator<GetBrandData> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): GetBrandData =
                GetBrandData(parcel.readParcelable(BrandsAndProducts::class.java.classLoader))

            override fun newArray(size: Int): Array<GetBrandData?> = arrayOfNulls(size)
        }
    }
}

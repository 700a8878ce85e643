package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Miles part of a lead price: the miles, or the miles of a cash-plus-miles price.
 */
@Keep
data class MinOfferMiles(
    @field:Expose val mileCount: Int? = null,
    @field:Expose val cashPlusMiles: Double? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(mileCount, cashPlusMiles).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<MinOfferMiles> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MinOfferMiles {
            val loader = MinOfferMiles::class.java.classLoader
            return MinOfferMiles(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Double?,
            )
        }

        override fun newArray(size: Int): Array<MinOfferMiles?> = arrayOfNulls(size)
    }
}

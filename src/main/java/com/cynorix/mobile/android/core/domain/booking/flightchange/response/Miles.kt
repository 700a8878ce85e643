package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Miles side of a flight-change [Price]: the miles count, with the cash-plus-miles and discount counts.
 */
@Keep
data class Miles(
    @field:Expose val milesCount: Int? = null,
    @field:Expose val mileCount: Int? = null,
    @field:Expose val cashPlusMilesCount: Int? = null,
    @field:Expose val discountMileCount: Int? = null,
    @field:Expose val isCashPlusMiles: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(milesCount, mileCount, cashPlusMilesCount, discountMileCount, isCashPlusMiles).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Miles> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Miles {
            val loader = Miles::class.java.classLoader
            return Miles(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Boolean?,
            )
        }

        override fun newArray(size: Int): Array<Miles?> = arrayOfNulls(size)
    }
}

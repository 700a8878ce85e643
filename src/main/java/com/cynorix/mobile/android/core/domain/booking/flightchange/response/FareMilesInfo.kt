package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Miles details of a fare.
 */
@Keep
data class FareMilesInfo(
    @field:Expose val milesCount: Int? = null,
    @field:Expose val cashPlusMiles: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(milesCount, cashPlusMiles).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FareMilesInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FareMilesInfo {
            val loader = FareMilesInfo::class.java.classLoader
            return FareMilesInfo(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Boolean?,
            )
        }

        override fun newArray(size: Int): Array<FareMilesInfo?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Passenger counts a fare is priced for.
 */
@Keep
data class FarePaxInfo(
    @field:Expose val passengerCount: Int? = null,
    @field:Expose val passengerTypeCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(passengerCount, passengerTypeCode).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FarePaxInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FarePaxInfo {
            val loader = FarePaxInfo::class.java.classLoader
            return FarePaxInfo(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<FarePaxInfo?> = arrayOfNulls(size)
    }
}

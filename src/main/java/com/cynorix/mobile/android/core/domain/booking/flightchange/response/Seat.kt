package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A seat assigned to a traveler on one flight segment.
 */
@Keep
data class Seat(
    @field:Expose val flightSegmentId: String? = null,
    @field:Expose val seatNumber: String = "",
    @field:Expose val cabinCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(flightSegmentId, seatNumber, cabinCode).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Seat> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Seat {
            val loader = Seat::class.java.classLoader
            return Seat(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Seat?> = arrayOfNulls(size)
    }
}

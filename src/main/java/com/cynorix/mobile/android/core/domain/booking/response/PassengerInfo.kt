package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Seat
import com.google.gson.annotations.Expose

/**
 * A traveler of a booking with the seats assigned to them.
 */
@Keep
data class PassengerInfo(
    @field:Expose val passengerId: String? = null,
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
    @field:Expose val seats: List<Seat>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(passengerId, firstName, lastName, seats).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PassengerInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PassengerInfo {
            val loader = PassengerInfo::class.java.classLoader
            return PassengerInfo(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<Seat>?,
            )
        }

        override fun newArray(size: Int): Array<PassengerInfo?> = arrayOfNulls(size)
    }
}

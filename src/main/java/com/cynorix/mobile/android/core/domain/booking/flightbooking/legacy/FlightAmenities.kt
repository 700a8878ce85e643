package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An amenity of a selected flight.
 */
@Keep
data class FlightAmenities(
    @field:Expose val code: String? = null,
    @field:Expose val description: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(code, description).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FlightAmenities> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FlightAmenities {
            val loader = FlightAmenities::class.java.classLoader
            return FlightAmenities(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<FlightAmenities?> = arrayOfNulls(size)
    }
}

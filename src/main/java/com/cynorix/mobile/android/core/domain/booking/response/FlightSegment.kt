package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A flight of a baggage fee entry.
 */
@Keep
data class FlightSegment(
    @field:Expose val flightSegmentId: String? = null,
    @field:Expose val origin: String? = null,
    @field:Expose val destination: String? = null,
    @field:Expose val marketingCarrierCode: String? = null,
    @field:Expose val flightNumber: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(flightSegmentId, origin, destination, marketingCarrierCode, flightNumber).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FlightSegment> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FlightSegment {
            val loader = FlightSegment::class.java.classLoader
            return FlightSegment(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<FlightSegment?> = arrayOfNulls(size)
    }
}

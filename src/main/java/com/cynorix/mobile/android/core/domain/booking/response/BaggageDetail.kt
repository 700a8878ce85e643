package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Bag fees between two airports: the carry-on bags and the first and second checked bag prices.
 */
@Keep
data class BaggageDetail(
    @field:Expose val origin: String? = null,
    @field:Expose val destination: String? = null,
    @field:Expose val flightSegments: List<FlightSegment>? = null,
    @field:Expose val carryOnBaggage: CarryOnBaggage? = null,
    @field:Expose val firstBagPrice: Currency? = null,
    @field:Expose val secondBagPrice: Currency? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(origin, destination, flightSegments, carryOnBaggage, firstBagPrice, secondBagPrice).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<BaggageDetail> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BaggageDetail {
            val loader = BaggageDetail::class.java.classLoader
            return BaggageDetail(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<FlightSegment>?,
                parcel.readValue(loader) as CarryOnBaggage?,
                parcel.readValue(loader) as Currency?,
                parcel.readValue(loader) as Currency?,
            )
        }

        override fun newArray(size: Int): Array<BaggageDetail?> = arrayOfNulls(size)
    }
}

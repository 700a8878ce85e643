package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.google.gson.annotations.Expose

/**
 * One itinerary of the native search results: its trips, fares, badges and passenger count.
 */
@Keep
data class FlightItinerary(
    @field:Expose val id: String? = null,
    @field:Expose val fares: List<ShoppingFare>? = null,
    @field:Expose val trips: List<TripModel>? = null,
    @field:Expose val combinedBadgeSet: List<String>? = null,
    @field:Expose val acknowledgeModal: Link? = null,
    @field:Expose val paxCount: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(id, fares, trips, combinedBadgeSet, acknowledgeModal, paxCount).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FlightItinerary> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FlightItinerary {
            val loader = FlightItinerary::class.java.classLoader
            return FlightItinerary(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<ShoppingFare>?,
                parcel.readValue(loader) as List<TripModel>?,
                parcel.readValue(loader) as List<String>?,
                parcel.readValue(loader) as Link?,
                parcel.readValue(loader) as Int?,
            )
        }

        override fun newArray(size: Int): Array<FlightItinerary?> = arrayOfNulls(size)
    }
}

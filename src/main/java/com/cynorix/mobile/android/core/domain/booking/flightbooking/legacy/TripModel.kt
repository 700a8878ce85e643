package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.flightdetails.model.DominantFlightLeg
import com.cynorix.mobile.android.core.domain.booking.response.Banner
import com.cynorix.mobile.android.core.domain.booking.response.Duration
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import com.google.gson.annotations.Expose

/**
 * One trip of a native search result itinerary.
 */
@Keep
data class TripModel(
    @field:Expose val id: String? = null,
    @field:Expose val originAirportCode: String = "",
    @field:Expose val destinationAirportCode: String = "",
    @field:Expose val flights: List<ShoppingFlightSegment>? = null,
    @field:Expose val stopCount: Int = 0,
    @field:Expose val totalTripTime: Duration? = null,
    @field:Expose val arrivalDateTime: String? = null,
    @field:Expose val departureDateTime: String? = null,
    @field:Expose val tripArrivalDate: String? = null,
    @field:Expose val tripDepartureDateOutbound: String? = null,
    @field:Expose val tripBanners: List<Banner>? = null,
    @field:Expose val stopsLabel: String? = null,
    @field:Expose val dominantFlightLeg: DominantFlightLeg? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(id, originAirportCode, destinationAirportCode, flights, stopCount, totalTripTime, arrivalDateTime, departureDateTime, tripArrivalDate, tripDepartureDateOutbound, tripBanners, stopsLabel, dominantFlightLeg).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<TripModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TripModel {
            val loader = TripModel::class.java.classLoader
            return TripModel(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as List<ShoppingFlightSegment>?,
                parcel.readValue(loader) as Int,
                parcel.readValue(loader) as Duration?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<Banner>?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as DominantFlightLeg?,
            )
        }

        override fun newArray(size: Int): Array<TripModel?> = arrayOfNulls(size)
    }
}

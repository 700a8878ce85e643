package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.PassengerInfo
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.google.gson.annotations.Expose

/**
 * Checkout of a flight change: the new itinerary and the travelers, with the blocks the checkout
 * screen shows besides them (terms and banners in contents, the travelers' contact details, the
 * upgrade request options and the miles the trip earns). The JSON names of those four blocks are
 * not shown by any caller; they are named after their classes.
 */
@Keep
data class FlightChangeCheckoutResponse(
    @field:Expose val itinerary: SelectedItinerary? = null,
    @field:Expose val passengers: List<PassengerInfo>? = null,
    @field:Expose val contents: Contents? = null,
    @field:Expose val contactInfo: List<ContactInfo>? = null,
    @field:Expose val upgradePreferences: List<UpgradePreference>? = null,
    @field:Expose val milesEarned: List<MilesEarned>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(itinerary, passengers, contents, contactInfo, upgradePreferences, milesEarned).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FlightChangeCheckoutResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FlightChangeCheckoutResponse {
            val loader = FlightChangeCheckoutResponse::class.java.classLoader
            return FlightChangeCheckoutResponse(
                parcel.readValue(loader) as SelectedItinerary?,
                parcel.readValue(loader) as List<PassengerInfo>?,
                parcel.readValue(loader) as Contents?,
                parcel.readValue(loader) as List<ContactInfo>?,
                parcel.readValue(loader) as List<UpgradePreference>?,
                parcel.readValue(loader) as List<MilesEarned>?,
            )
        }

        override fun newArray(size: Int): Array<FlightChangeCheckoutResponse?> = arrayOfNulls(size)
    }
}

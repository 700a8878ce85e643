package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.PassengerInfo
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.google.gson.annotations.Expose

/**
 * Checkout of a flight change: the new itinerary and the travelers.
 */
@Keep
data class FlightChangeCheckoutResponse(
    @field:Expose val itinerary: SelectedItinerary? = null,
    @field:Expose val passengers: List<PassengerInfo>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(itinerary, passengers).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FlightChangeCheckoutResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FlightChangeCheckoutResponse {
            val loader = FlightChangeCheckoutResponse::class.java.classLoader
            return FlightChangeCheckoutResponse(
                parcel.readValue(loader) as SelectedItinerary?,
                parcel.readValue(loader) as List<PassengerInfo>?,
            )
        }

        override fun newArray(size: Int): Array<FlightChangeCheckoutResponse?> = arrayOfNulls(size)
    }
}

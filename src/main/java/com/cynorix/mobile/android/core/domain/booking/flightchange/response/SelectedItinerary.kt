package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.google.gson.annotations.Expose

/**
 * The itinerary chosen in a flight change: its trips and the fare selected for it.
 */
@Keep
data class SelectedItinerary(
    @field:Expose val trips: List<Trip>? = null,
    @field:Expose val fare: ShoppingFare? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(trips, fare).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<SelectedItinerary> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SelectedItinerary {
            val loader = SelectedItinerary::class.java.classLoader
            return SelectedItinerary(
                parcel.readValue(loader) as List<Trip>?,
                parcel.readValue(loader) as ShoppingFare?,
            )
        }

        override fun newArray(size: Int): Array<SelectedItinerary?> = arrayOfNulls(size)
    }
}

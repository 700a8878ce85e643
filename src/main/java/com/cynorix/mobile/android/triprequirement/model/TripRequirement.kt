/*
 * Holds one booking's trip details and its passengers, and writes them to a Parcel field by field
 * so they can be passed between Android components. Each passenger is nested inline through its
 * own writeToParcel and read back through Passenger.CREATOR, so the two layouts must stay in step.
 */
package com.cynorix.mobile.android.triprequirement.model

import android.os.Parcel
import android.os.Parcelable

data class TripRequirement(
    val dateOfTravel: String = "",
    val destinationAirportCode: String = "",
    val destinationCountry: String = "",
    val cityCodes: String = "",
    val passengers: List<Passenger>,
    val pnr: String = "",
    val tripId: String = "",
    val inCheckInWindow: Boolean = false,
    val originAirportCode: String = "",
) : Parcelable {
    /**
     * Mirrors the order of writeToParcel exactly. A passenger count of 3 reads three Passenger
     * records before the pnr string.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Passenger>().apply {
            val size = parcel.readInt()
            repeat(size) { add(Passenger.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateOfTravel)
        parcel.writeString(destinationAirportCode)
        parcel.writeString(destinationCountry)
        parcel.writeString(cityCodes)
        parcel.writeInt(passengers.size)
        passengers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(pnr)
        parcel.writeString(tripId)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if (inCheckInWindow) 1 else 0)
        parcel.writeString(originAirportCode)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TripRequirement> {
        override fun createFromParcel(parcel: Parcel) = TripRequirement(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TripRequirement>(size)
    }

    companion object {
        /**
         * Exposed as a static field so that Android can locate the creator by its name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TripRequirement> = Creator()
    }
}

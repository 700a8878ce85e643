/*
 * Carries an optional code and flight number through a Parcel; either may be null, and both are
 * written and read in the same order, code first.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable

data class FlightSegments(val code: String? = null, val flightNumber: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(flightNumber)
    }

    class Creator : Parcelable.Creator<FlightSegments> {
        override fun createFromParcel(parcel: Parcel): FlightSegments {
            // The read order must match writeToParcel, because swapping the two reads would
            // exchange the code and the flight number.
            return FlightSegments(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FlightSegments?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSegments> = Creator()
    }
}

/*
 * Describes one flight segment by number, carrier, date, route, operator, origin, destination and
 * two flags, and moves it between Android components as a Parcelable. writeToParcel and CREATOR
 * must agree field by field, because a parcel stores values only in order, with no names.
 */
package com.cynorix.mobile.android.flightschedules.model

import android.os.Parcel
import android.os.Parcelable

class Segment(
    val flightNumber: String,
    val carrier: String,
    val departureDate: String,
    val route: String,
    val operatedBy: String,
    val segmentOrigin: String,
    val segmentDestination: String,
    val isCogFlight: Boolean,
    val isThroughFlight: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(flightNumber)
        out.writeString(carrier)
        out.writeString(departureDate)
        out.writeString(route)
        out.writeString(operatedBy)
        out.writeString(segmentOrigin)
        out.writeString(segmentDestination)
        // Each boolean goes into the parcel as an int, 1 for true and 0 for false; the reader
        // treats any non-zero int as true.
        out.writeInt(if (isCogFlight) 1 else 0)
        out.writeInt(if (isThroughFlight) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Segment> = object : Parcelable.Creator<Segment> {
            override fun createFromParcel(parcel: Parcel): Segment {
                // Named arguments are evaluated in the order written, so the reads still follow
                // the write order; every string read uses !!, so a null in the parcel throws.
                return Segment(
                    flightNumber = parcel.readString()!!,
                    carrier = parcel.readString()!!,
                    departureDate = parcel.readString()!!,
                    route = parcel.readString()!!,
                    operatedBy = parcel.readString()!!,
                    segmentOrigin = parcel.readString()!!,
                    segmentDestination = parcel.readString()!!,
                    isCogFlight = parcel.readInt() != 0,
                    isThroughFlight = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Segment?> {
                return arrayOfNulls(size)
            }
        }
    }
}

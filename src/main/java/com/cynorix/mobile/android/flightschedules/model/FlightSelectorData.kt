/*
 * Passes a chosen flight's route, number, departure date and optional operating carrier between
 * Android components as a Parcelable.
 */
package com.cynorix.mobile.android.flightschedules.model

import android.os.Parcel
import android.os.Parcelable

class FlightSelectorData(val flightRoute: String, val flightNumber: String, val flightDepartureDate: String, val operatingCarrier: String? = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; the fourth string may be
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(flightRoute)
        out.writeString(flightNumber)
        out.writeString(flightDepartureDate)
        out.writeString(operatingCarrier)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSelectorData> = object : Parcelable.Creator<FlightSelectorData> {
            override fun createFromParcel(parcel: Parcel): FlightSelectorData {
                // The first three reads use !!, so a null in any of those slots throws; the
                // carrier is read without it and may come back null.
                return FlightSelectorData(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<FlightSelectorData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

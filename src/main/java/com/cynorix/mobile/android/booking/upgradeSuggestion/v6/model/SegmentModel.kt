/*
 * Carries a destination name, its city, a departure time and a list of flight segments, and
 * flattens them into an Android Parcel and back. writeToParcel and createFromParcel must handle
 * the same fields in the same order: two strings, a presence flag and count for the list, each
 * segment inline, then the departure time.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
/**
 * Upgrade Segment holds flight segment details.
 */
data class SegmentModel(
        @Expose
        var destAirportFullName: String? = null,
        @Expose
        var destinationCity: String? = null,
        @Expose
        var flightSegmentList: List<FlightSegmentsModel>? = emptyList(),
        @Expose
        var tripDepartureTime: String? = null): Parcelable{

    companion object CREATOR: Parcelable.Creator<SegmentModel> {
        override fun createFromParcel(parcel: Parcel): SegmentModel {
            return SegmentModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<FlightSegmentsModel>().apply {
                        repeat(parcel.readInt()){
                            add(FlightSegmentsModel.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SegmentModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destAirportFullName)
        parcel.writeString(destinationCity)
        if (flightSegmentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flightSegmentList!!.size)
            // Each segment writes itself inline with no separator, so
            // FlightSegmentsModel.createFromParcel must read back exactly what its writeToParcel
            // wrote, or every later field here shifts.
            flightSegmentList!!.forEach{
               it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(tripDepartureTime)
    }

}

/*
 * Describes a segment by id and flight number together with its legs, and flattens it into a
 * Parcel and back. Fields go out as id, flight number, leg count, then each leg; createFromParcel
 * reads them in that same order, so a change to one side must be matched on the other.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class DatedOperatingSegment(@Expose val segmentId: Int, @Expose val flightNum: String, @Expose val legs: List<Leg>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.run {
            writeInt(segmentId)
            writeString(flightNum)
            writeInt(legs.size)
            legs.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DatedOperatingSegment> {
        override fun createFromParcel(parcel: Parcel): DatedOperatingSegment {
            return with(parcel) {

                val segmentId = readInt()
                // The !! makes a null string here throw, because flightNum cannot be null;
                // writeToParcel always writes a non-null value.
                val flightNum = readString()!!
                val legsSize = readInt()
                val legs = mutableListOf<Leg>()

                for (i in 0 until legsSize) {
                    legs.add(Leg.CREATOR.createFromParcel(parcel))
                }

                DatedOperatingSegment(segmentId, flightNum, legs)
            }
        }

        override fun newArray(size: Int): Array<DatedOperatingSegment?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Groups four nullable values (a list of Trip, a Price total, a list of per-passenger totals and a
 * list of passengers) and carries them through Android parcels with hand-written code.
 * writeToParcel and CREATOR.createFromParcel walk the four fields in the same order with the same
 * encoding. Each field starts with an int flag, 0 for null and 1 for present, and each list also
 * writes its element count before the elements. Any change to one side must be mirrored on the
 * other, or later fields are read from the wrong position.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.google.gson.annotations.Expose

@Keep
data class OriginalTripsInfo(
    @Expose
    val originalTrips: List<Trip>?,
    @Expose
    val originalFlightTotal: Price?,
    @Expose
    val originalFlightTotalPerPassengerTripCostType: List<OriginalFlightTotalPerPassenger>?,
    @Expose
    val originalPassengers: List<OriginalPassenger>?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two trips, a null total, an empty per-passenger list and null passengers write 1,
     * 2, two Trip payloads, 0, 1, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (originalTrips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count lets the reader know how many elements follow. An empty list writes 1 then
            // 0 and comes back as an empty list, not null.
            parcel.writeInt(originalTrips.size)
            originalTrips.forEach { it.writeToParcel(parcel, flags) }
        }
        if (originalFlightTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Price has no length prefix, so the reader must hand the parcel to Price.CREATOR
            // straight after this flag.
            originalFlightTotal.writeToParcel(parcel, flags)
        }
        if (originalFlightTotalPerPassengerTripCostType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(originalFlightTotalPerPassengerTripCostType.size)
            originalFlightTotalPerPassengerTripCostType.forEach { it.writeToParcel(parcel, flags) }
        }
        if (originalPassengers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(originalPassengers.size)
            originalPassengers.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginalTripsInfo> =
            object : Parcelable.Creator<OriginalTripsInfo> {
                // Kotlin evaluates the constructor arguments left to right, so each readInt here
                // consumes the next flag or count in the same order writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): OriginalTripsInfo {
                    return with(parcel) {
                        OriginalTripsInfo(
                            if (this.readInt() == 0) null else {
                                val size = parcel.readInt()
                                // The list is presized to the count read just before, and each
                                // element is rebuilt by its own CREATOR in sequence.
                                ArrayList<Trip>(size).also { list ->
                                    repeat(size) {
                                        list.add(Trip.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            },
                            if (this.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                            if (this.readInt() == 0) null else {
                                val size = parcel.readInt()
                                ArrayList<OriginalFlightTotalPerPassenger>(size).also { list ->
                                    repeat(size) {
                                        list.add(OriginalFlightTotalPerPassenger.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            },
                            if (this.readInt() == 0) null else {
                                val size = parcel.readInt()
                                ArrayList<OriginalPassenger>(size).also { list ->
                                    repeat(size) {
                                        list.add(OriginalPassenger.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        )
                    }
                }

                // Returns an array of nulls that the framework fills when unparceling arrays.
                override fun newArray(size: Int): Array<OriginalTripsInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

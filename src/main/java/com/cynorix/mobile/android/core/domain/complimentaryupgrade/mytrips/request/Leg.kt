/*
 * Models a flight leg with its id, flight number, origin and destination, and writes and rebuilds
 * it through a Parcel. The origin and destination append their own data after the id and flight
 * number, so the reader must take them in exactly that order.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import kotlinx.parcelize.parcelableCreator

@Keep
data class Leg(@Expose val legId: Int, @Expose val flightNum: String, @Expose val transportOrigin: TransportOrigin, @Expose val transportDestination: TransportDestination) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.run {
            writeInt(legId)
            writeString(flightNum)
            transportOrigin.writeToParcel(out, flags)
            transportDestination.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Leg> {
        override fun createFromParcel(parcel: Parcel): Leg {
            return with(parcel) {
                // Kotlin evaluates the arguments left to right, which keeps the reads in write
                // order: id, flight number, origin, destination.
                Leg(readInt(), readString()!!, parcelableCreator<TransportOrigin>().createFromParcel(parcel), parcelableCreator<TransportDestination>().createFromParcel(parcel))
            }
        }

        override fun newArray(size: Int): Array<Leg?> {
            return arrayOfNulls(size)
        }
    }
}

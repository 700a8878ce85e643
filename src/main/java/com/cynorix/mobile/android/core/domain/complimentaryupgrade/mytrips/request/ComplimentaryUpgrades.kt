/*
 * Holds the passengers and upgrade segments of a request and carries them across Android Parcels.
 * writeToParcel writes each list as a size followed by its elements, passengers first, and CREATOR
 * reads them back in that same order, so the two sides must change together. Each element writes
 * and reads itself through its own Parcelable code.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import kotlinx.parcelize.parcelableCreator

@Keep
data class ComplimentaryUpgrades(@Expose val passengers: List<Passenger>, @Expose val upgradeSegments: List<UpgradeSegment>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.run {
            // The count comes first so the reader knows how many passenger records follow; an
            // empty list writes 0 and nothing else.
            writeInt(passengers.size)
            passengers.forEach {
                it.writeToParcel(out, flags)
            }
            writeInt(upgradeSegments.size)
            upgradeSegments.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ComplimentaryUpgrades> {
        override fun createFromParcel(parcel: Parcel): ComplimentaryUpgrades {

            return with(parcel){
                val passengersSize = readInt()
                val passengers = mutableListOf<Passenger>()

                // Reads exactly passengersSize records; for example, a count of 2 consumes two
                // Passenger records before the segment count is read, and a count of 0 skips the
                // loop and yields an empty list.
                for(i in 0 until passengersSize){
                    passengers.add(parcelableCreator<Passenger>().createFromParcel(parcel))
                }

                val upgradeSegmentsSize = readInt()
                val upgradeSegments = mutableListOf<UpgradeSegment>()

                for(i in 0 until upgradeSegmentsSize){
                    upgradeSegments.add(UpgradeSegment.CREATOR.createFromParcel(parcel))
                }

                ComplimentaryUpgrades(passengers, upgradeSegments)
            }

        }

        override fun newArray(size: Int): Array<ComplimentaryUpgrades?> {
            return arrayOfNulls(size)
        }
    }
}

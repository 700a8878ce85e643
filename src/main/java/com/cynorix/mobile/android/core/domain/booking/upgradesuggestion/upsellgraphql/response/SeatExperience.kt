/*
 * Pairs an icon URL with an optional list of Icons, filled by Gson and passable through a Parcel.
 * writeToParcel writes iconUrl and then the list, and the Creator reads them back in that same
 * order, so a change to one side needs the matching change to the other.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class SeatExperience(
    @Expose val iconUrl: String?,
    @Expose val icons: List<Icons>?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        // The nullable list is preceded by a presence flag, then the size and the items.
        if (icons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icons.size)
            for (icon in icons) {
                icon.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SeatExperience> {
        override fun createFromParcel(parcel: Parcel): SeatExperience {
            // A flag of 0 gives null icons; flag 1 with size 3 reads three Icons through
            // Icons.CREATOR.
            return SeatExperience(
                parcel.readString(),
                parcel.readInt().let { contain -> if (contain != 0) List(parcel.readInt()) { Icons.CREATOR.createFromParcel(parcel) } else null }
            )
        }

        override fun newArray(size: Int): Array<SeatExperience?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A plain static field is required for Android to find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeatExperience> = Creator()
    }
}

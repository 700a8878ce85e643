/*
 * Pairs a nullable badge type with a nullable url and parcels both as plain strings, type first,
 * so either value may still be null after a round trip.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MobileBadgeIcon(
    @Expose
    val type: String?,
    @Expose
    val url: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<MobileBadgeIcon> {
        override fun createFromParcel(parcel: Parcel): MobileBadgeIcon {
            // Reads type, then url, matching writeToParcel; swapping either side would swap the
            // two values with no error.
            return MobileBadgeIcon(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MobileBadgeIcon?> {
            return arrayOfNulls(size)
        }
    }
}

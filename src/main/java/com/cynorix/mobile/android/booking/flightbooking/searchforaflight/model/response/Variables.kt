/*
 * Carries five string settings and parcels them as consecutive strings with no surrounding marker,
 * so a ProductExperience can embed them inline.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Variables (
    @Expose val appId: String,
    @Expose val channelId: String,
    @Expose val pageId: String,
    @Expose val deviceType: String?,
    @Expose val brandProductMapping: String
): Parcelable {

    companion object CREATOR : Parcelable.Creator<Variables> {
        /**
         * Fields are read in declaration order to match writeToParcel. Only deviceType may be
         * null, and a null in any other slot makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): Variables {
            return Variables(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Variables?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(channelId)
        parcel.writeString(pageId)
        // deviceType is written even when null, so brandProductMapping stays in the fifth slot
        // that the reader expects.
        parcel.writeString(deviceType)
        parcel.writeString(brandProductMapping)
    }
}

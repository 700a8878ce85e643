/*
 * Holds a single Passengers value and parcels it by passing straight through to Passengers, so a
 * Pnr's parcel layout is identical to that of its Passengers.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Pnr(
    @Expose val passengers: Passengers
) : Parcelable {
    /**
     * No extra data surrounds the nested value, so the read begins with the first field of
     * Passengers.
     */
    constructor(parcel: Parcel) : this(
        Passengers.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        passengers.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pnr> {
        override fun createFromParcel(parcel: Parcel): Pnr {
            return Pnr(parcel)
        }

        override fun newArray(size: Int): Array<Pnr?> {
            return arrayOfNulls(size)
        }
    }
}

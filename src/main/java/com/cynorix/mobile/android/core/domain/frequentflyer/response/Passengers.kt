/*
 * Pairs a PassengerDomainObjectList with an integer index and parcels them in that order, with the
 * list's fields first and the index last.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Passengers(
    @Expose val domainObjectList: PassengerDomainObjectList,
    @Expose val index: Int
) : Parcelable {
    /**
     * The index is read only after every nested field of the list. Any change to a nested layout
     * therefore also moves the position where this int is read.
     */
    constructor(parcel: Parcel) : this(
        PassengerDomainObjectList.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        domainObjectList.writeToParcel(parcel, flags)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Passengers> {
        override fun createFromParcel(parcel: Parcel): Passengers {
            return Passengers(parcel)
        }

        override fun newArray(size: Int): Array<Passengers?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an optional PassengerDomainObjectList and a string index. It writes a presence flag before
 * the optional list so that a null list can be told apart when the parcel is read back.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Ssrs(
    @field:Expose
    val domainObjectList: PassengerDomainObjectList?,
    @field:Expose
    val index: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PassengerDomainObjectList.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (domainObjectList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            domainObjectList.writeToParcel(dest, flags)
        }
        dest.writeString(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ssrs> {
        override fun createFromParcel(parcel: Parcel): Ssrs {
            return Ssrs(parcel)
        }

        override fun newArray(size: Int): Array<Ssrs?> {
            return arrayOfNulls(size)
        }
    }
}

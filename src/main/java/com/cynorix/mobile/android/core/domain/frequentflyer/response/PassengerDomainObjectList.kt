/*
 * Wraps exactly one PassengerDomainObject. Its parcel form is only that object's fields, with no
 * marker or count of its own, so reading and writing simply pass through to the wrapped object.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PassengerDomainObjectList(
    @Expose val domainObject: PassengerDomainObject
) : Parcelable {
    /**
     * The read starts directly at the wrapped object's first field, which matches writeToParcel
     * because it writes no header.
     */
    constructor(parcel: Parcel) : this(
        PassengerDomainObject.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        domainObject.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengerDomainObjectList> {
        override fun createFromParcel(parcel: Parcel): PassengerDomainObjectList {
            return PassengerDomainObjectList(parcel)
        }

        override fun newArray(size: Int): Array<PassengerDomainObjectList?> {
            return arrayOfNulls(size)
        }
    }
}

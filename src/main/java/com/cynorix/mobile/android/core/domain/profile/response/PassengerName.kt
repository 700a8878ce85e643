/*
 * Holds the five parts of a passenger name, exposed to Gson and made Parcelable by hand with the
 * same field order as Name.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PassengerName(@Expose val firstName: String,
                         @Expose val middleName: String,
                         @Expose val lastName: String,
                         @Expose val suffix: String,
                         @Expose val prefix: String) : Parcelable {

    /**
     * Write order sets the parcel layout, and createFromParcel reads strings by position, so
     * adding or reordering a field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)
        parcel.writeString(suffix)
        parcel.writeString(prefix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengerName> {
        override fun createFromParcel(parcel: Parcel): PassengerName {
            // Each !! throws if the parcel held a null string at that position, so null name parts
            // cannot round-trip.
            return PassengerName(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PassengerName?> {
            return arrayOfNulls(size)
        }
    }
}

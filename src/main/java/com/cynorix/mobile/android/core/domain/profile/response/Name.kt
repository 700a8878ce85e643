/*
 * Holds five name parts that Gson can read and that can travel through Android Parcels.
 * writeToParcel and CREATOR.createFromParcel form a pair: both walk the fields in the same fixed
 * order of first, middle, last, suffix and prefix.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Name(@Expose val firstName: String,
                @Expose val middleName: String,
                @Expose val lastName: String,
                @Expose val suffix: String,
                @Expose val prefix: String) : Parcelable {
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

    companion object CREATOR : Parcelable.Creator<Name> {
        /**
         * Reads the strings back in write order; a null string at any position throws at the !!
         * instead of building a Name.
         */
        override fun createFromParcel(parcel: Parcel): Name {
            return Name(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Name?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds a message string and a success flag for Gson, and flattens both into a Parcel in a fixed
 * order that CREATOR reads back in that same order.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CreateContext(
    @Expose val message: String,
    @Expose val success: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The Boolean is stored as an int, true as 1 and false as 0, and reading treats any
        // nonzero value as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CreateContext> {
        override fun createFromParcel(source: Parcel): CreateContext {
            return CreateContext(source.readString()!!, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CreateContext?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Wraps a single nullable booking id string and copies it to and from an Android Parcel.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BookingReference(@Expose val id: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BookingReference> {
        /**
         * Reads back the one string written by writeToParcel, so a null id comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): BookingReference = BookingReference(
            parcel.readString()
        )

        override fun newArray(size: Int): Array<BookingReference?> = arrayOfNulls(size)
    }
}

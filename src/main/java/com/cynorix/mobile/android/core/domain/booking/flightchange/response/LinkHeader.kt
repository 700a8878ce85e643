/*
 * Holds one header as a key/value pair, both nullable, and writes them to the parcel as two
 * strings, key first. Link relies on this layout when it nests headers inside its own parcel.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LinkHeader(
    @Expose val key: String?,
    @Expose val value: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkHeader> {
        /**
         * Reading must take the key before the value to match writeToParcel, and null values pass
         * through unchanged.
         */
        override fun createFromParcel(parcel: Parcel): LinkHeader {
            return LinkHeader(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LinkHeader?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a badge's text and an optional markup flag, parsed from JSON by Gson and passed between
 * Android components as a Parcelable; writeToParcel and CREATOR must keep the same field order.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BadgeText(
    @Expose val hasMarkup: Boolean?,
    @Expose val text: String?,
) : Parcelable {

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Presence flag first, then the value itself
        if (hasMarkup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasMarkup) 1 else 0)
        }
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BadgeText> {
        /**
         * Reads the presence int, then the flag only when that int is non-zero, then text, so a
         * null flag uses one int and a set flag uses two.
         */
        override fun createFromParcel(parcel: Parcel): BadgeText =
            BadgeText(if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString())

        override fun newArray(size: Int): Array<BadgeText?> = arrayOfNulls(size)
    }
}

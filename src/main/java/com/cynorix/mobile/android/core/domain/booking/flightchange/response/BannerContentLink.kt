/*
 * Holds a banner link's URL and label and moves them through a Parcel as two strings.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BannerContentLink(
    @Expose val url: String?,
    @Expose val text: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<BannerContentLink> {
        /**
         * Reads url then text, matching writeToParcel's order; either may be null, because
         * readString returns null for a string written as null.
         */
        override fun createFromParcel(parcel: Parcel): BannerContentLink =
            BannerContentLink(
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<BannerContentLink?> = arrayOfNulls(size)
    }
}

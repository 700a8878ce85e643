/*
 * Carries a banner link's text and url, either of which may be null, across a Parcel as two
 * strings.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class MobileBannerLink(@Expose val text: String?,
                            @Expose val url: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<MobileBannerLink> {
        /**
         * The reads run in write order, text then url. A null passed to writeString comes back as
         * null from readString.
         */
        override fun createFromParcel(parcel: Parcel) = MobileBannerLink(parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<MobileBannerLink?>(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.legacy.flightsearch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Image of a co-brand banner; [android] is its path for this platform.
 */
@Keep
data class CobrandBannerImage(
    @field:Expose val android: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(android).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<CobrandBannerImage> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CobrandBannerImage {
            val loader = CobrandBannerImage::class.java.classLoader
            return CobrandBannerImage(
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<CobrandBannerImage?> = arrayOfNulls(size)
    }
}

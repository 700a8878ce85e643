package com.cynorix.mobile.android.core.domain.booking.legacy.flightsearch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Co-brand card offer shown with a fare.
 */
@Keep
data class CobrandBanner(
    @field:Expose val message: String? = null,
    @field:Expose val mobileImage: CobrandBannerImage? = null,
    /** The card offer's page, opened from the banner's link. */
    @field:Expose val infoUrl: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(message, mobileImage, infoUrl).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<CobrandBanner> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CobrandBanner {
            val loader = CobrandBanner::class.java.classLoader
            return CobrandBanner(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as CobrandBannerImage?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<CobrandBanner?> = arrayOfNulls(size)
    }
}

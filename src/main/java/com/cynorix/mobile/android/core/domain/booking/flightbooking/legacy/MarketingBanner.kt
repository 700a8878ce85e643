package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContentImageModel
import com.google.gson.annotations.Expose

/**
 * A marketing banner of the native search results.
 */
@Keep
data class MarketingBanner(
    @field:Expose val backgroundColorHex: String? = null,
    @field:Expose val bannerImage: ContentImageModel? = null,
    @field:Expose val bannerLink: MobileBannerLink? = null,
    @field:Expose val headerText: String? = null,
    @field:Expose val borderColorHex: String? = null,
    @field:Expose val descriptionText: String? = null,
    @field:Expose val isPriorityBanner: Boolean? = null,
    @field:Expose val bannerType: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(backgroundColorHex, bannerImage, bannerLink, headerText, borderColorHex, descriptionText, isPriorityBanner, bannerType).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<MarketingBanner> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MarketingBanner {
            val loader = MarketingBanner::class.java.classLoader
            return MarketingBanner(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as ContentImageModel?,
                parcel.readValue(loader) as MobileBannerLink?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<MarketingBanner?> = arrayOfNulls(size)
    }
}

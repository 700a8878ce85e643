package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An image of an upsell, by type.
 */
@Keep
data class ImageUrls(
    @field:Expose val type: String? = null,
    @field:Expose val url: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(type, url).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<ImageUrls> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ImageUrls {
            val loader = ImageUrls::class.java.classLoader
            return ImageUrls(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<ImageUrls?> = arrayOfNulls(size)
    }
}

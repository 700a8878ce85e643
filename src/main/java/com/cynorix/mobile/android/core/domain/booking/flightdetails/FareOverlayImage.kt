package com.cynorix.mobile.android.core.domain.booking.flightdetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An overlay image of a brand's fare card.
 */
@Keep
data class FareOverlayImage(
    @field:Expose val imageUrl: String? = null,
    @field:Expose val description: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(imageUrl, description).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FareOverlayImage> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FareOverlayImage {
            val loader = FareOverlayImage::class.java.classLoader
            return FareOverlayImage(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<FareOverlayImage?> = arrayOfNulls(size)
    }
}

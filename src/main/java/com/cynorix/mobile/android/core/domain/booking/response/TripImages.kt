package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Images of a product icon.
 */
@Keep
data class TripImages(
    @field:Expose val imageUrls: List<Images>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(imageUrls).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<TripImages> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TripImages {
            val loader = TripImages::class.java.classLoader
            return TripImages(
                parcel.readValue(loader) as List<Images>?,
            )
        }

        override fun newArray(size: Int): Array<TripImages?> = arrayOfNulls(size)
    }
}

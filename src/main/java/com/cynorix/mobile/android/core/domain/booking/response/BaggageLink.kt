package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Link to the full baggage fee information.
 */
@Keep
data class BaggageLink(
    @field:Expose val title: String? = null,
    @field:Expose val url: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(title, url).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<BaggageLink> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BaggageLink {
            val loader = BaggageLink::class.java.classLoader
            return BaggageLink(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<BaggageLink?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One line of a fare's price.
 */
@Keep
data class PriceLineItem(
    @field:Expose val label: String? = null,
    @field:Expose val price: Price? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(label, price).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PriceLineItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PriceLineItem {
            val loader = PriceLineItem::class.java.classLoader
            return PriceLineItem(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Price?,
            )
        }

        override fun newArray(size: Int): Array<PriceLineItem?> = arrayOfNulls(size)
    }
}

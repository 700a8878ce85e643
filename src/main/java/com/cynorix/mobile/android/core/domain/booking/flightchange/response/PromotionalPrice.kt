package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Promotional price of a fare.
 */
@Keep
data class PromotionalPrice(
    @field:Expose val price: Price? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(price).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PromotionalPrice> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PromotionalPrice {
            val loader = PromotionalPrice::class.java.classLoader
            return PromotionalPrice(
                parcel.readValue(loader) as Price?,
            )
        }

        override fun newArray(size: Int): Array<PromotionalPrice?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A promotional price of a fare.
 */
@Keep
data class PromotionalPrices(
    @field:Expose val price: Price = Price(null, null),
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(price).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PromotionalPrices> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PromotionalPrices {
            val loader = PromotionalPrices::class.java.classLoader
            return PromotionalPrices(
                parcel.readValue(loader) as Price,
            )
        }

        override fun newArray(size: Int): Array<PromotionalPrices?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.google.gson.annotations.Expose

/**
 * Lowest price a brand is offered at, in money and miles.
 */
@Keep
data class MinimumOfferPrice(
    @field:Expose val currency: Currency? = null,
    @field:Expose val miles: Miles? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(currency, miles).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<MinimumOfferPrice> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MinimumOfferPrice {
            val loader = MinimumOfferPrice::class.java.classLoader
            return MinimumOfferPrice(
                parcel.readValue(loader) as Currency?,
                parcel.readValue(loader) as Miles?,
            )
        }

        override fun newArray(size: Int): Array<MinimumOfferPrice?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One line of a price section: a label, a price and optional link and disclaimers.
 */
@Keep
data class PriceSectionLineItem(
    @field:Expose val label: String? = null,
    @field:Expose val subLabel: String? = null,
    @field:Expose val link: LineItemLink? = null,
    @field:Expose val price: com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price? = null,
    @field:Expose val priceSubLabel: String? = null,
    @field:Expose val isBold: Boolean? = null,
    @field:Expose val showAlertIcon: Boolean? = null,
    @field:Expose val disclaimers: List<PriceSectionLineItem>? = null,
    @field:Expose val showAbsolutePriceValue: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(label, subLabel, link, price, priceSubLabel, isBold, showAlertIcon, disclaimers, showAbsolutePriceValue).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PriceSectionLineItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PriceSectionLineItem {
            val loader = PriceSectionLineItem::class.java.classLoader
            return PriceSectionLineItem(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as LineItemLink?,
                parcel.readValue(loader) as com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as List<PriceSectionLineItem>?,
                parcel.readValue(loader) as Boolean?,
            )
        }

        override fun newArray(size: Int): Array<PriceSectionLineItem?> = arrayOfNulls(size)
    }
}

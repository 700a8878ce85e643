package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A section of a price breakdown with its lines, disclaimers and messages.
 */
@Keep
data class PriceSectionItem(
    @field:Expose val sectionName: String? = null,
    @field:Expose val label: String? = null,
    @field:Expose val infantInArms: Boolean? = null,
    @field:Expose val subLabel: String? = null,
    @field:Expose val lineItems: List<PriceSectionLineItem>? = null,
    @field:Expose val disclaimers: List<PriceSectionLineItem>? = null,
    @field:Expose val ancillaryMessages: List<AncillaryMessage?>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(sectionName, label, infantInArms, subLabel, lineItems, disclaimers, ancillaryMessages).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PriceSectionItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PriceSectionItem {
            val loader = PriceSectionItem::class.java.classLoader
            return PriceSectionItem(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<PriceSectionLineItem>?,
                parcel.readValue(loader) as List<PriceSectionLineItem>?,
                parcel.readValue(loader) as List<AncillaryMessage?>?,
            )
        }

        override fun newArray(size: Int): Array<PriceSectionItem?> = arrayOfNulls(size)
    }
}

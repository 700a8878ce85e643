package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Subtitle text of a refund upsell modal with its background colour.
 */
@Keep
data class DynamicSubtitle(
    @field:Expose val text: String? = null,
    @field:Expose val bgColor: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(text, bgColor).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<DynamicSubtitle> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DynamicSubtitle {
            val loader = DynamicSubtitle::class.java.classLoader
            return DynamicSubtitle(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<DynamicSubtitle?> = arrayOfNulls(size)
    }
}

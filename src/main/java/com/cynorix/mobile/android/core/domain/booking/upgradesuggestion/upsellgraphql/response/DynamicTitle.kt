package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Title text of a refund upsell modal.
 */
@Keep
data class DynamicTitle(
    @field:Expose val text: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(text).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<DynamicTitle> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DynamicTitle {
            val loader = DynamicTitle::class.java.classLoader
            return DynamicTitle(
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<DynamicTitle?> = arrayOfNulls(size)
    }
}

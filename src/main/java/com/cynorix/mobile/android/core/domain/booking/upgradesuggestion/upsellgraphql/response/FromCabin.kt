package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Cabin an upgrade starts from.
 */
@Keep
data class FromCabin(
    @field:Expose val brandId: String? = null,
    @field:Expose val fareTypeCode: String? = null,
    @field:Expose val name: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(brandId, fareTypeCode, name).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FromCabin> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FromCabin {
            val loader = FromCabin::class.java.classLoader
            return FromCabin(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<FromCabin?> = arrayOfNulls(size)
    }
}

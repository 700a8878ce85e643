package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One row of an upgrade comparison.
 */
@Keep
data class Comparison(
    @field:Expose val title: String? = null,
    @field:Expose val fromValue: String? = null,
    @field:Expose val toValue: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(title, fromValue, toValue).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Comparison> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Comparison {
            val loader = Comparison::class.java.classLoader
            return Comparison(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Comparison?> = arrayOfNulls(size)
    }
}

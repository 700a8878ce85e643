/*
 * Carries a link record of four Gson-exposed strings and lets it travel through an Android Parcel.
 * writeToParcel writes the fields in declaration order and Creator reads them back in that same
 * order, so both must change together.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class SelectionLink(
    @Expose val description: String?,
    @Expose val href: String,
    @Expose val payload: String,
    @Expose val rel: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionLink> = Creator()
    }

    class Creator : Parcelable.Creator<SelectionLink> {
        /**
         * Only description may come back null; the !! reads throw if href, payload or rel is null
         * in the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = SelectionLink(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SelectionLink?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(href)
        parcel.writeString(payload)
        parcel.writeString(rel)
    }
}

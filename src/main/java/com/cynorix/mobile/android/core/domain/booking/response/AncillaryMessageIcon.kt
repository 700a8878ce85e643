package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An icon of an ancillary message; an end icon may link to more information.
 */
@Keep
data class AncillaryMessageIcon(
    @field:Expose val path: String? = null,
    @field:Expose val link: LineItemLink? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(path, link).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<AncillaryMessageIcon> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AncillaryMessageIcon {
            val loader = AncillaryMessageIcon::class.java.classLoader
            return AncillaryMessageIcon(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as LineItemLink?,
            )
        }

        override fun newArray(size: Int): Array<AncillaryMessageIcon?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A link inside legal copy: the text it replaces ([key]) and where it points.
 */
@Keep
data class LegalLink(
    @field:Expose val key: String = "",
    @field:Expose val href: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(key, href).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<LegalLink> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LegalLink {
            val loader = LegalLink::class.java.classLoader
            return LegalLink(
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<LegalLink?> = arrayOfNulls(size)
    }
}

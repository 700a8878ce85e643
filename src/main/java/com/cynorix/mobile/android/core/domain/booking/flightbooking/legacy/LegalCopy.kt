package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Legal text of the search results with its links.
 */
@Keep
data class LegalCopy(
    @field:Expose val staticContent: String = "",
    @field:Expose val links: List<LegalLink>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(staticContent, links).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<LegalCopy> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LegalCopy {
            val loader = LegalCopy::class.java.classLoader
            return LegalCopy(
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as List<LegalLink>?,
            )
        }

        override fun newArray(size: Int): Array<LegalCopy?> = arrayOfNulls(size)
    }
}

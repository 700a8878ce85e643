package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An icon of a seat experience.
 */
@Keep
data class Icons(
    @field:Expose val name: String? = null,
    @field:Expose val url: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(name, url).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Icons> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Icons {
            val loader = Icons::class.java.classLoader
            return Icons(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Icons?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A tax of a fare.
 */
@Keep
data class Tax(
    @field:Expose val code: String? = null,
    @field:Expose val description: String? = null,
    @field:Expose val cost: Price? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(code, description, cost).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Tax> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Tax {
            val loader = Tax::class.java.classLoader
            return Tax(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Price?,
            )
        }

        override fun newArray(size: Int): Array<Tax?> = arrayOfNulls(size)
    }
}

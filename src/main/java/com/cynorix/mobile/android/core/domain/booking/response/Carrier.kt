package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An airline, by code and name.
 */
@Keep
data class Carrier(
    @field:Expose val code: String? = null,
    @field:Expose val name: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(code, name).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Carrier> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Carrier {
            val loader = Carrier::class.java.classLoader
            return Carrier(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Carrier?> = arrayOfNulls(size)
    }
}

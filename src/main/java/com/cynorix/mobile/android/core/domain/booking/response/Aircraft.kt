package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Aircraft of a flight; fleet type code "TRN" marks a train.
 */
@Keep
data class Aircraft(
    @field:Expose val fleetTypeCode: String? = null,
    @field:Expose val name: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(fleetTypeCode, name).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Aircraft> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Aircraft {
            val loader = Aircraft::class.java.classLoader
            return Aircraft(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Aircraft?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Miles (or another balance) a trip earns.
 */
@Keep
data class MilesEarned(
    @field:Expose val balanceTypeCode: String? = null,
    @field:Expose val balanceAmount: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(balanceTypeCode, balanceAmount).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<MilesEarned> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MilesEarned {
            val loader = MilesEarned::class.java.classLoader
            return MilesEarned(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Int?,
            )
        }

        override fun newArray(size: Int): Array<MilesEarned?> = arrayOfNulls(size)
    }
}

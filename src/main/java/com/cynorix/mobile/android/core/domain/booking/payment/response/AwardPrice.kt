package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Miles equivalent of a payment price.
 */
@Keep
data class AwardPrice(
    @field:Expose val milesCount: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(milesCount).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<AwardPrice> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AwardPrice {
            val loader = AwardPrice::class.java.classLoader
            return AwardPrice(
                parcel.readValue(loader) as Int?,
            )
        }

        override fun newArray(size: Int): Array<AwardPrice?> = arrayOfNulls(size)
    }
}

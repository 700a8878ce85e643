package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A money amount of a pay-over-time plan: the value and its currency code.
 */
@Keep
data class Amount(
    @field:Expose val value: Double? = null,
    @field:Expose val currency: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(value, currency).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Amount> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Amount {
            val loader = Amount::class.java.classLoader
            return Amount(
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
    }
}

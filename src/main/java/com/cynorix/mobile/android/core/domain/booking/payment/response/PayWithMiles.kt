package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Miles used to pay.
 */
@Keep
data class PayWithMiles(
    @field:Expose val milesCount: Int? = null,
    @field:Expose val loyaltyNumber: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(milesCount, loyaltyNumber).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PayWithMiles> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PayWithMiles {
            val loader = PayWithMiles::class.java.classLoader
            return PayWithMiles(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<PayWithMiles?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An amount refunded to a card.
 */
@Keep
data class RefundedAmount(
    @field:Expose val cardNumber: String = "",
    @field:Expose val cardNetworkCode: String? = null,
    @field:Expose val amount: Price = Price(null, null),
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(cardNumber, cardNetworkCode, amount).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<RefundedAmount> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RefundedAmount {
            val loader = RefundedAmount::class.java.classLoader
            return RefundedAmount(
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Price,
            )
        }

        override fun newArray(size: Int): Array<RefundedAmount?> = arrayOfNulls(size)
    }
}

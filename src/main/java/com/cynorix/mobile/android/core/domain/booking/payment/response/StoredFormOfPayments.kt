package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Cards the customer has stored in their profile.
 */
@Keep
data class StoredFormOfPayments(
    @field:Expose val storedCards: List<PaymentCardResponse>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(storedCards).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<StoredFormOfPayments> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StoredFormOfPayments {
            val loader = StoredFormOfPayments::class.java.classLoader
            return StoredFormOfPayments(
                parcel.readValue(loader) as List<PaymentCardResponse>?,
            )
        }

        override fun newArray(size: Int): Array<StoredFormOfPayments?> = arrayOfNulls(size)
    }
}

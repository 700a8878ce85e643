package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An eCredit issued to a traveler for a refund.
 */
@Keep
data class RefundDetails(
    @field:Expose val passengerName: String = "",
    @field:Expose val eCreditNumber: String = "",
    @field:Expose val amount: Price = Price(null, null),
    @field:Expose val skyMilesNumber: String? = null,
    @field:Expose val expirationDate: String = "",
    @field:Expose val creditType: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(passengerName, eCreditNumber, amount, skyMilesNumber, expirationDate, creditType).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<RefundDetails> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RefundDetails {
            val loader = RefundDetails::class.java.classLoader
            return RefundDetails(
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as Price,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<RefundDetails?> = arrayOfNulls(size)
    }
}

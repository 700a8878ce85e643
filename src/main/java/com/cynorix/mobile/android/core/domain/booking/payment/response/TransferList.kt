package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A transfer of an issued document's value to a traveler.
 */
@Keep
data class TransferList(
    @field:Expose val passengerReferenceId: Long? = null,
    @field:Expose val transferAmount: Double? = null,
    @field:Expose val currencyCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(passengerReferenceId, transferAmount, currencyCode).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<TransferList> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TransferList {
            val loader = TransferList::class.java.classLoader
            return TransferList(
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<TransferList?> = arrayOfNulls(size)
    }
}

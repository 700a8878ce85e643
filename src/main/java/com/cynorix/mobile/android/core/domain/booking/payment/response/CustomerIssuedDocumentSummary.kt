package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An eCredit or other issued document applied as payment.
 */
@Keep
data class CustomerIssuedDocumentSummary(
    @field:Expose val documentNumber: String? = null,
    @field:Expose val documentTypeCode: String? = null,
    @field:Expose val documentTotalAmount: Double? = null,
    @field:Expose val currencyCode: String? = null,
    @field:Expose val expirationDate: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(documentNumber, documentTypeCode, documentTotalAmount, currencyCode, expirationDate).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<CustomerIssuedDocumentSummary> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CustomerIssuedDocumentSummary {
            val loader = CustomerIssuedDocumentSummary::class.java.classLoader
            return CustomerIssuedDocumentSummary(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<CustomerIssuedDocumentSummary?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Forms of payment a checkout accepts, with the customer's active and stored cards and the payment
 * reference the purchase is made under.
 */
@Keep
data class RetrieveEligibleFormOfPaymentResponse(
    @field:Expose var paymentReferenceId: String? = null,
    @field:Expose var activeCard: PaymentCardResponse? = null,
    @field:Expose val storedFormOfPayments: StoredFormOfPayments? = null,
    @field:Expose val eligibleFormOfPayments: ProductFormOfPaymentList? = null,
    @field:Expose var paymentError: PaymentError? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(paymentReferenceId, activeCard, storedFormOfPayments, eligibleFormOfPayments, paymentError).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<RetrieveEligibleFormOfPaymentResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RetrieveEligibleFormOfPaymentResponse {
            val loader = RetrieveEligibleFormOfPaymentResponse::class.java.classLoader
            return RetrieveEligibleFormOfPaymentResponse(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as PaymentCardResponse?,
                parcel.readValue(loader) as StoredFormOfPayments?,
                parcel.readValue(loader) as ProductFormOfPaymentList?,
                parcel.readValue(loader) as PaymentError?,
            )
        }

        override fun newArray(size: Int): Array<RetrieveEligibleFormOfPaymentResponse?> = arrayOfNulls(size)
    }
}

package com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.payment.response.ProductFormOfPaymentList
import com.google.gson.annotations.Expose

/** Answer of the retrieve-eligible-FOP v2 call: accepted forms of payment and the stored cards. */
@Keep
data class RetrieveEligibleFormOfPaymentResponseV2(
    @Expose val paymentReferenceId: String? = null,
    @Expose val activeCard: StoredCardV2? = null,
    @Expose val eligibleFormsOfPayment: ProductFormOfPaymentList? = null,
    @Expose val storedFormsOfPayment: StoredFormsOfPaymentV2? = null
)

package com.cynorix.mobile.android.payment.model.response

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentCardResponse
import com.google.gson.annotations.Expose

/**
 * Answer of the payment-details call: the reference the purchase goes on with and the card it
 * made active.
 */
@Keep
data class PaymentDetailsResponse(
    @Expose val paymentReferenceId: String? = null,
    @Expose val activeCard: PaymentCardResponse? = null
)

package com.cynorix.mobile.android.payment.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the payment-details call: the card paid with and the payment type, or the loyalty
 * member when paying with miles.
 */
@Keep
data class PaymentDetailsRequest(
    @Expose val paymentCard: PaymentCardRequest? = null,
    @Expose val paymentType: String? = null,
    @Expose val loyaltyMember: LoyaltyRequest? = null
)

package com.cynorix.mobile.android.core.domain.purchasecalculator.response

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentCardResponse
import com.cynorix.mobile.android.core.domain.booking.payment.response.ProductFormOfPaymentList
import com.cynorix.mobile.android.core.domain.booking.payment.response.StoredFormOfPayments
import com.google.gson.annotations.Expose

/**
 * Forms of payment accepted for a post-purchase cart (e.g. seats), with the customer's cards.
 */
@Keep
data class PurchaseCalculatorEligibleFopResponse(
    @field:Expose val paymentReferenceId: String? = null,
    @field:Expose val activeCards: List<PaymentCardResponse>? = null,
    @field:Expose val storedFormOfPayments: StoredFormOfPayments? = null,
    @field:Expose val eligibleFormOfPayments: ProductFormOfPaymentList? = null,
)

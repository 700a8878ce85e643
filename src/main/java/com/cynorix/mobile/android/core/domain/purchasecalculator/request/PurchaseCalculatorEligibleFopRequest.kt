package com.cynorix.mobile.android.core.domain.purchasecalculator.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the eligible forms of payment call for a post-purchase cart; the payment reference is
 * sent again once known.
 */
@Keep
data class PurchaseCalculatorEligibleFopRequest(
    @field:Expose val paymentReferenceId: String? = null,
    @field:Expose val checkoutId: String? = null,
    @field:Expose val cartId: String? = null,
)

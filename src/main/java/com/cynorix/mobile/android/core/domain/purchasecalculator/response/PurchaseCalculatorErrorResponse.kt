package com.cynorix.mobile.android.core.domain.purchasecalculator.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Error body of the purchase calculator calls.
 */
@Keep
data class PurchaseCalculatorErrorResponse(
    @field:Expose val errorCode: String? = null,
    @field:Expose val errorMessage: String? = null,
)

/*
 * Outer Gson wrapper holding an optional PaymentError, which is null when absent.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import com.google.gson.annotations.Expose

data class PaymentSearchError(
    @field:Expose
    val paymentError: PaymentError?
)

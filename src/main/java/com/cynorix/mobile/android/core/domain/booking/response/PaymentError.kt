/*
 * Wraps the nullable PaymentMessage that Gson reads from the error field of a response.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentMessage
import com.google.gson.annotations.Expose

data class PaymentError(
    @field:Expose val error: PaymentMessage?
)

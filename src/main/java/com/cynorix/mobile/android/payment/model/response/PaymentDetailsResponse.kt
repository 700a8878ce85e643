package com.cynorix.mobile.android.payment.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Answer of the payment-details call: the reference the purchase goes on with. */
@Keep
data class PaymentDetailsResponse(
    @Expose val paymentReferenceId: String? = null
)

package com.cynorix.mobile.android.payment.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Error body of the payment-details call. */
@Keep
data class PaymentDetailsError(
    @Expose val errorCode: String? = null,
    @Expose val errorMessage: String? = null
)

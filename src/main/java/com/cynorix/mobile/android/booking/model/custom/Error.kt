/*
 * Describes a failure shown to the user: a header and messages, whether it is unrecoverable, a
 * code and reason, and optional payment message details.
 */
package com.cynorix.mobile.android.booking.model.custom

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentMessage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Error(
        @Expose
        val errorHeader: String,
        @Expose
        val errorMessage: String,
        @Expose
        val aemErrorMessage: String,
        @Expose
        val unrecoverable: Boolean,
        @Expose
        val code: String,
        @Expose
        val reason: String,
        @Expose
        @SerializedName("error")
        val errorDetails: PaymentMessage?,
)

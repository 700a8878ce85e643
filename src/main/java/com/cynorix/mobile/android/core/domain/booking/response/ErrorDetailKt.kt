/*
 * Turns a possibly null ErrorDetail into a NetworkError or a plain message string. Both functions
 * choose the first usable source in a fixed priority: the top-level errorMessage, then the message
 * of the first payment error detail, then the nested Error.
 */
@file:JvmName("ErrorDetailKt")

package com.cynorix.mobile.android.core.domain.booking.response

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

fun ErrorDetail?.toNetworkError(): NetworkError? {
    if (this == null) return null
    // Yields the first payment detail. It is null if any link in the chain is null or the details
    // list is empty.
    val paymentDetails = paymentError?.let { paymentError ->
        paymentError.error?.let {paymentMessage ->
            paymentMessage.details?.let {paymentErrorDetails ->
                paymentErrorDetails.firstOrNull()
            }
        }
    }
    // Example: with errorMessage "" and a payment detail message "Card declined", the result is
    // NetworkError(detail code, "Card declined", null). If neither has text and error is null, the
    // result is null.
    return if (this.errorMessage.isNullOrEmpty() == false) NetworkError(this.errorCode, this.errorMessage, this.errorHeader) else
        if (paymentDetails?.message.isNullOrEmpty() == false) NetworkError(paymentDetails.code, paymentDetails.message, null) else
            this.error?.let { NetworkError(this.error.code, this.error.errorMessage, this.error.errorHeader) }
}

fun ErrorDetail?.toPaymentErrorMessage(): String? {
    if (this == null) return null
    if (this.errorMessage.isNullOrEmpty().not())
        return this.errorMessage
    else {
        val paymentDetail = this.paymentError?.let { paymentError ->
            paymentError.error?.let {paymentMessage ->
                paymentMessage.details?.let {paymentErrorDetails ->
                    paymentErrorDetails.firstOrNull()
                }
            }
        }
        if (paymentDetail?.message.isNullOrEmpty().not())
            // Walks the same chain again, so it returns the same message as paymentDetail.
            return this.paymentError?.error?.details?.firstOrNull()?.message
        else
            return this.error?.errorMessage
    }
}

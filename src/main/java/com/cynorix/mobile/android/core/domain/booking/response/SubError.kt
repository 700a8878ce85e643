package com.cynorix.mobile.android.core.domain.booking.response

import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentMessage

/**
 * The error part of a [PaymentError]: the payment service's message with its detail entries.
 */
typealias SubError = PaymentMessage

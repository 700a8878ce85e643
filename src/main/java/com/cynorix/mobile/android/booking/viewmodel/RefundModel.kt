/*
 * Carries refund card details; formattedAmount may be null.
 */
package com.cynorix.mobile.android.booking.viewmodel

data class RefundModel(
    val cardNumber: String,
    val formattedAmount: String?,
    val cardNetworkCode: String
)

package com.cynorix.mobile.android.booking.flightbooking.v6.models

import androidx.compose.runtime.MutableState

/**
 * One certificate choice on an upgrade request: its type, how many are needed, and whether it is picked.
 */
data class Certificate(
    val certificateType: CertificateType,
    val certificateRequiredCount: Int = 0,
    val isSelected: MutableState<Boolean>
)

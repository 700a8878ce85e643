package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

/**
 * dralavikList defaults to null, not empty, so readers must handle both.
 */
data class DralavikViewState(
    val dralavikList: List<DralavikItem>? = null
)

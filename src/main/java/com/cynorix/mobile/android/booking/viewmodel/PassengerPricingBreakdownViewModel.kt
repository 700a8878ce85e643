package com.cynorix.mobile.android.booking.viewmodel

/**
 * The per-passenger price breakdown of checkout, one entry per passenger.
 */
data class PassengerPricingBreakdownViewModel(
    val passengers: List<PassengerPricingViewModel>,
)

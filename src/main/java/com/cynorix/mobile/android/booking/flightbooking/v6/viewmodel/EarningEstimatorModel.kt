package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

/**
 * What the trip earns, as shown by the checkout earning estimator: the Medallion Qualifying
 * Dollars and the miles, both already formatted.
 */
data class EarningEstimatorModel(
    val mqds: String,
    val miles: String,
)

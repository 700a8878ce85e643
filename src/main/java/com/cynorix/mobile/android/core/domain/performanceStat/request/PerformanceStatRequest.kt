/*
 * Immutable inputs for a performance statistics lookup, each sent as a query parameter with the
 * same name.
 */
package com.cynorix.mobile.android.core.domain.performanceStat.request

data class PerformanceStatRequest(
    val arrivalAirportCode: String,
    val departureAirportCode: String,
    val scheduledDepartureLocalTime: String,
    val marketingCarrierCode: String,
    val flightNum: String
)

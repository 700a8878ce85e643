package com.cynorix.mobile.android.flightstatus.model

/**
 * A tap on a leg's inbound-flight link: which flight (carrier, number, origin date) to look up next.
 */
data class InboundFlightClickEvent(
    val airlineCode: String,
    val flightNumber: String,
    val flightDate: String
)

package com.cynorix.mobile.android.bso.baggage.composables

/** The tracked trip's origin and destination airport codes, when known. */
data class BaggageAirportCodes(
    val orgCode: String? = null,
    val dstCode: String? = null,
)

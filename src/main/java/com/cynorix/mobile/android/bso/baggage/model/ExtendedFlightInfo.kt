package com.cynorix.mobile.android.bso.baggage.model

import androidx.annotation.Keep

/** The flight a bag event belongs to, with the text shown under the event. */
@Keep
data class ExtendedFlightInfo(
    val flightNumber: String? = null,
    val departureAirportCode: String? = null,
    val arrivalAirportCode: String? = null,
    val departureDate: String? = null,
    val arrivalDate: String? = null,
    val additionalDetail: String? = null,
)

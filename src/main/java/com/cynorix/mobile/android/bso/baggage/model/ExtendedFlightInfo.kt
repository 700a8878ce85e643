package com.cynorix.mobile.android.bso.baggage.model

import com.google.gson.annotations.Expose

import androidx.annotation.Keep

/** The flight a bag event belongs to, with the text shown under the event. */
@Keep
data class ExtendedFlightInfo(
    @Expose val flightNumber: String? = null,
    val departureAirportCode: String? = null,
    @Expose val arrivalAirportCode: String? = null,
    val departureDate: String? = null,
    @Expose val arrivalDate: String? = null,
    val additionalDetail: String? = null,
)

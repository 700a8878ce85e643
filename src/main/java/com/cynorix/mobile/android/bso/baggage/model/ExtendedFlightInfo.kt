package com.cynorix.mobile.android.bso.baggage.model

import com.google.gson.annotations.Expose

import androidx.annotation.Keep

/** The flight a bag event belongs to, with the text shown under the event. */
@Keep
data class ExtendedFlightInfo(
    @Expose val flightNumber: String? = null,
    @Expose val departureAirportCode: String? = null,
    @Expose val arrivalAirportCode: String? = null,
    @Expose val departureDate: String? = null,
    @Expose val arrivalDate: String? = null,
    @Expose val additionalDetail: String? = null,
)

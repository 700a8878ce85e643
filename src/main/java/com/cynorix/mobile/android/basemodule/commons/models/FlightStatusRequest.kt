/*
 * Describes a flight status query; airline code and flight number are required, while both dates
 * and both airport codes default to null and may be omitted.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class FlightStatusRequest(
    @Expose
    val airlineCode: String,
    @Expose
    val flightNumber: String,
    @Expose
    val flightOriginDate: String? = null,
    @Expose
    val legDepartureDate: String? = null,
    @Expose
    val originAirportCode: String? = null,
    @Expose
    val destinationAirportCode: String? = null,
)

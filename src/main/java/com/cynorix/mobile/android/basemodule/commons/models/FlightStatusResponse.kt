/*
 * Holds a flight status reply: the flight number, the origin departure date as a plain string, and
 * a dated operating segment.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class FlightStatusResponse(
    @Expose
    val datedOperatingSegment: DatedOperatingSegment,
    @Expose
    val flightNumber: String,
    @Expose
    val originDepartureDate: String
)

/*
 * Immutable query parameters for a flight schedule lookup, each written as an XML element by
 * Simple XML; skdEndRecord falls back to "ALL" when not passed.
 */
package com.cynorix.mobile.android.flightschedules.model

import androidx.annotation.Keep
import org.simpleframework.xml.Element

@Keep
data class FlightSchedule(
    @field:Element
    val todayDate: String,
    @field:Element
    val departureDate: String,
    @field:Element
    val departureAirportCode: String,
    @field:Element
    val arrivalAirportCode: String,
    @field:Element
    val departureTime: String,
    @field:Element
    val skdEndRecord: String = "ALL"
)

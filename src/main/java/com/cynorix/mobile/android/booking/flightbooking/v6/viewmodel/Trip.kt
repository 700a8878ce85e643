package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import java.util.Calendar

/**
 * One leg of the trip search form: the chosen airports, the chosen dates (display parts, ISO text
 * and the calendar they came from) and which fields failed the form's checks. An empty airport code
 * means no airport is chosen yet; the form then shows its placeholder.
 */
data class Trip(
    val originAirportCode: String = "",
    val originAirportName: String = "",
    val originAirportDesc: String = "",
    val originAirportCity: String = "",
    val originAirportState: String = "",
    val destinationAirportCode: String = "",
    val destinationAirportName: String = "",
    val destinationAirportDesc: String = "",
    val destinationAirportCity: String = "",
    val destinationAirportState: String = "",
    val outboundDay: String = "",
    val outboundMonth: String = "",
    val outboundDate: Int? = null,
    val inboundDay: String = "",
    val inboundMonth: String = "",
    val inboundDate: Int = 0,
    val connectionAirport: String = "",
    val outboundIsoDate: String? = null,
    val inboundIsoDate: String? = null,
    val dateObject: Calendar? = null,
    val dateObjectOfSecondLeg: Calendar? = null,
    val isOriginFailure: Boolean = false,
    val isDestinationFailure: Boolean = false,
    val isDateFailure: Boolean = false
)

package com.cynorix.mobile.android.flightstatus.model

/**
 * A flight status result shaped for the screen: the route (e.g. "ATL - JFK - LHR"), the formatted
 * origin date, the comma-joined flight numbers and one [CustomFlightLeg] per operating leg.
 */
data class CustomFlightStatusResponse(
    val route: String,
    val originDepartureDate: String,
    val flightNumber: String,
    val legs: List<CustomFlightLeg>
)

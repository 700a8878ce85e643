package com.cynorix.mobile.android.booking.flightchange.model.custom

import java.util.Date

/**
 * One flight of a booked trip that the user picked to change, or a flight added to the change
 * (isTripAdded). tripId is 1-based, in booking order; added flights follow the original ones.
 */
data class FlightToChange(
    val origin: String = "",
    val destination: String = "",
    val date: Date = Date(),
    val numberOfPassengers: Int = 0,
    val tripDepartureTime: String = "",
    val tripArrivalTime: String = "",
    val tripId: Int,
    val isTripAdded: Boolean = false,
)

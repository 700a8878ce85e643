/*
 * Eleven plain constants naming flight details: number, duration, times, dates, airports,
 * layovers, cabin class, trip type label.
 */
package com.cynorix.mobile.library.compose.composables.flightdisplaycard

enum class ChangedFlightFields {
    FLIGHT_NUMBER,
    FLIGHT_DURATION,
    FLIGHT_DEPARTURE_TIME,
    FLIGHT_ARRIVAL_TIME,
    FLIGHT_ORIGIN_AIRPORT,
    FLIGHT_DESTINATION_AIRPORT,
    FLIGHT_LAYOVERS,
    FLIGHT_DEPARTURE_DATE,
    FLIGHT_ARRIVAL_DATE,
    FLIGHT_CABIN_CLASS,
    FLIGHT_TRIP_TYPE_LABEL

}

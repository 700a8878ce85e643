package com.cynorix.mobile.android.booking.viewmodel

import androidx.compose.ui.graphics.Color

/**
 * The seats section of the booking confirmation: its header and one row per passenger and flight.
 */
data class ConfirmationSeatsViewModel(
    val header: String,
    val seatsListItem: List<SeatsListItemViewModel>,
)

/**
 * One confirmed seat: the seat number on a badge in the cabin's gradient colours, the flight
 * (carrier and number, origin and destination) and the passenger's name.
 */
data class SeatsListItemViewModel(
    val seatNumber: String,
    val gradientColors: List<Color>,
    val marketingCarrier: String,
    val marketingFlightNumber: String,
    val originAirportCode: String,
    val destinationAirportCode: String,
    val firstName: String,
    val lastName: String,
)

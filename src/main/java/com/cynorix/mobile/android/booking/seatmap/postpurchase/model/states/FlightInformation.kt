package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states

/** One flight of the seat checkout with the seat of each passenger. */
data class FlightInformation(
    val origin: String,
    val destination: String,
    val brandDescription: String?,
    val passengerSeatInfo: List<PassengerSeatInfo>,
)

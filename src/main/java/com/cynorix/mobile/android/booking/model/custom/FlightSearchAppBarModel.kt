package com.cynorix.mobile.android.booking.model.custom

/**
 * Plain value holder for app bar text and flags. As a data class it gets value equality and copy.
 */
data class FlightSearchAppBarModel(
    val departureDate: String,
    val passengerCount: String,
    val currentSliceProgress: String,
    val showBusinessHeader: Boolean,
    val corporateName: String
)

package com.cynorix.mobile.android.booking.flightchange.model.custom

/** Texts of the select-flights-to-change screen, from the order retrieve response. */
data class FlightsToChangeContent(
    val pageHeading: String,
    val contentHeading: String,
    val contentSubHeading: String,
    val actionButtonLabel: String,
)

package com.cynorix.mobile.android.booking.model.custom

import com.cynorix.mobile.android.core.domain.booking.response.PassengerInfo

/**
 * The head of the purchase confirmation screen: its title and message, the confirmation number and
 * the travelers whose names are listed under it (null when unknown).
 */
data class FlightSearchConfirmationContent(
    val pageHeading: String?,
    val subHeading: String,
    val confirmationNumber: String,
    val passengerNames: List<PassengerInfo>?
)

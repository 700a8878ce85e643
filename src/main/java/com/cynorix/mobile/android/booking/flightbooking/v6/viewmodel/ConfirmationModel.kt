package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

/**
 * What the purchase confirmation offers a traveller who is not a loyalty member: the miles the
 * trip would have earned, already formatted ("5000" shows as is).
 */
data class ConfirmationModel(val formattedMiles: String?)

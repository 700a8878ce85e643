package com.cynorix.mobile.android.itineraries.mytrips

/**
 * The two check-in texts of a trip card, both formatted from the check-in opening instant:
 * [dueDate] as countdown text and [lastCheckInTime] as the upcoming label.
 */
data class VerificationMethodsRoutes(
    val dueDate: String,
    val lastCheckInTime: String
)

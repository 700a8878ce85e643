package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

/**
 * Where the trip details screen was opened from, read from its intent extras: the booking
 * confirmation, the loyalty enrollment confirmation, or anywhere else (My Trips, links).
 */
sealed class SourceScreen {
    object BookingToTripOverview : SourceScreen()
    object EnrollmentToTripOverview : SourceScreen()
    object MyTrips : SourceScreen()
}

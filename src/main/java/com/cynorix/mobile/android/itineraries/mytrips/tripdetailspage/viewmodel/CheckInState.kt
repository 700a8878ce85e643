package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

/**
 * Check-in status of a trip on the trip details screen: open (fully or for some passengers), done,
 * or not yet open (opens in days, in hours, or departure is within the hour).
 */
enum class CheckInState {
    CHECK_IN,
    CHECK_IN_PARTIAL,
    CHECKED_IN,
    CHECK_IN_DAYS,
    CHECK_IN_HOURS,
    CHECK_WITH_IN_HOUR
}

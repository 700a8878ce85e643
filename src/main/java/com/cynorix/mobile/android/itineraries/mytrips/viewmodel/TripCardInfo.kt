package com.cynorix.mobile.android.itineraries.mytrips.viewmodel

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.FlightCardViewModel

/**
 * parseDottedPair returns hours first. Zero hours selects the label without hours, and durationParts
 * re-parses on every read.
 */
class TripCardInfo(private val duration: String, val airportCode: String, val message: String? = null) {
    val labelResId: Int =
        if (FlightCardViewModel.parseDottedPair(duration).first == 0L) {
            StringResources.duration_without_hours
        } else {
            StringResources.duration_with_hours
        }

    val durationParts: Pair<Long, Long>
        get() = FlightCardViewModel.parseDottedPair(duration)

    val isDisplayable: Boolean
        get() = true
}

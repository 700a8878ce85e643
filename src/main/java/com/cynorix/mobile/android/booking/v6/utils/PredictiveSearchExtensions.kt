/*
 * Maps predictive search sources to toolbar title string resource ids and declares shared
 * top-level constants.
 */
package com.cynorix.mobile.android.booking.v6.utils

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource

/**
 * Extension function to get the toolbar title resource ID based on predictive search source
 */
fun PredictiveSearchSource.getToolbarTitleResourceId(): Int {
    // Exhaustive when with no else branch: a new source value will not compile until it is mapped
    // here; multi-city sources reuse the single-trip titles.
    return when (this) {
        PredictiveSearchSource.ORIGIN,
        PredictiveSearchSource.MULTI_CITY_ORIGIN -> StringResources.originSearchTitle

        PredictiveSearchSource.DESTINATION,
        PredictiveSearchSource.MULTI_CITY_DESTINATION -> StringResources.destinationSearchTitle

        PredictiveSearchSource.CONNECTION_AIRPORT -> StringResources.connectionAirportSearchTitle
    }
}

const val AIRPORT_SEARCH_SOURCE = "airport_search_source"
const val TRIP_INDEX = "trip_index"
const val AIRPORT_SELECTION_RESULT = "airport_selection_result"
const val LOCATION_PERMISSION_REQUEST_CODE = 23

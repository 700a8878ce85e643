package com.cynorix.mobile.android.booking.v6.models

import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem

/**
 * Predictive search state for location autocomplete feature
 */
data class PredictiveSearchState(
    val searchSource: PredictiveSearchSource = PredictiveSearchSource.ORIGIN,
    val tripIndex: Int = 0,
    val searchQuery: String = "",
    val searchResults: List<AirportsItem> = emptyList(),
    val nearbyAirports: List<AirportsItem> = emptyList(),
    val recentSearches: List<AirportsItem> = emptyList(),
    val isSearchMode: Boolean = false,
    val hasLocationPermission: Boolean = false,
    val showLocationPermissionRequest: Boolean = false,
    val currentLatitude: Double = 0.0,
    val currentLongitude: Double = 0.0
)

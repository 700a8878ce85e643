/*
 * Lists the inputs a predictive airport search can receive: query edits, airport picks, clearing,
 * refreshing, and the location-permission and location-update steps. Because the class is sealed,
 * a when over it can cover every case without an else branch.
 */
package com.cynorix.mobile.android.booking.v6.models

import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem

sealed class PredictiveSearchEvent {
    data class SearchQueryChanged(val query: String) : PredictiveSearchEvent()

    data class AirportSelected(val airportsItem: AirportsItem) : PredictiveSearchEvent()

    object ClearSearch : PredictiveSearchEvent()

    object RequestLocationPermission : PredictiveSearchEvent()

    object LocationPermissionGranted : PredictiveSearchEvent()

    object LocationPermissionDenied : PredictiveSearchEvent()

    data class LocationUpdated(val latitude: Double, val longitude: Double) : PredictiveSearchEvent()

    object RefreshData : PredictiveSearchEvent()
}

package com.cynorix.mobile.android.booking.v6.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchEvent
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchState
import com.cynorix.mobile.android.booking.v6.repository.AirportRepository
import com.cynorix.mobile.android.booking.v6.repository.LocationRepository
import com.cynorix.mobile.android.booking.v6.repository.RecentSearchRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the airport picker: typed search, nearby airports and recent picks.
 */
@HiltViewModel
class PredictiveSearchViewModel @Inject constructor(
    private val recentSearchRepository: RecentSearchRepository,
    private val locationRepository: LocationRepository,
    private val airportRepository: AirportRepository
) : ViewModel() {

    private val _predictiveSearchState = MutableStateFlow(PredictiveSearchState())
    val predictiveSearchState: StateFlow<PredictiveSearchState> = _predictiveSearchState.asStateFlow()

    fun initializeSearchSourceArguments(searchSource: PredictiveSearchSource, tripIndex: Int) {
        _predictiveSearchState.update { it.copy(searchSource = searchSource, tripIndex = tripIndex) }
        loadInitialData()
    }

    fun onPredictiveSearchEvent(event: PredictiveSearchEvent) {
        when (event) {
            is PredictiveSearchEvent.SearchQueryChanged -> search(event.query)
            is PredictiveSearchEvent.AirportSelected ->
                viewModelScope.launch { recentSearchRepository.addRecentSearch(event.airportsItem) }
            PredictiveSearchEvent.ClearSearch ->
                _predictiveSearchState.update { it.copy(searchQuery = "", searchResults = emptyList(), isSearchMode = false) }
            PredictiveSearchEvent.RequestLocationPermission ->
                _predictiveSearchState.update { it.copy(showLocationPermissionRequest = true) }
            PredictiveSearchEvent.LocationPermissionGranted -> {
                _predictiveSearchState.update { it.copy(hasLocationPermission = true, showLocationPermissionRequest = false) }
                loadNearbyAirports()
            }
            PredictiveSearchEvent.LocationPermissionDenied ->
                _predictiveSearchState.update {
                    it.copy(hasLocationPermission = false, showLocationPermissionRequest = false, nearbyAirports = emptyList())
                }
            is PredictiveSearchEvent.LocationUpdated -> {
                _predictiveSearchState.update { it.copy(currentLatitude = event.latitude, currentLongitude = event.longitude) }
                viewModelScope.launch {
                    val nearby = airportRepository.getNearbyAirports(event.latitude, event.longitude)
                    _predictiveSearchState.update { it.copy(nearbyAirports = nearby) }
                }
            }
            PredictiveSearchEvent.RefreshData -> loadInitialData()
        }
    }

    private fun search(query: String) {
        _predictiveSearchState.update { it.copy(searchQuery = query, isSearchMode = query.isNotBlank()) }
        if (query.isBlank()) {
            _predictiveSearchState.update { it.copy(searchResults = emptyList()) }
            return
        }
        viewModelScope.launch {
            val results = airportRepository.searchAirports(query)
            // A slower answer for an older query must not replace the current one.
            _predictiveSearchState.update { if (it.searchQuery == query) it.copy(searchResults = results) else it }
        }
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            val recent = recentSearchRepository.getRecentSearches()
            val allowed = locationRepository.isLocationAccessAllowed()
            _predictiveSearchState.update { it.copy(recentSearches = recent, hasLocationPermission = allowed) }
            if (allowed) loadNearbyAirports()
        }
    }

    private fun loadNearbyAirports() {
        viewModelScope.launch {
            val location = locationRepository.getCurrentLocation() ?: return@launch
            onPredictiveSearchEvent(PredictiveSearchEvent.LocationUpdated(location.latitude, location.longitude))
        }
    }
}

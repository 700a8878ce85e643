/*
 * Loads and exposes arrival-airport details for a screen, keyed by an airport code and full name
 * read from saved state. Creating the view model starts a load that finds the airport's map entry
 * and predictive-search matches, then publishes a model with a name, URL, city-centre distance
 * text and ground-transport summary to `details`. `uiState` starts as loading and becomes a
 * success holding coordinates, taken from the first matching airport item or, when nothing
 * matches, from geocoding the code plus name. Geocoded coordinates are also written to the airport
 * detail database. A failed geocode, or one with no results, sets an error state instead.
 */
package com.cynorix.mobile.android.citydetail.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lounges.AirportMapDetail
import logging.Logger2
import app.trips.cache.DatabaseHelper
import city.models.ArrivalCityDetailModel
import city.models.CityDetails
import com.cynorix.mobile.android.citydetail.viewmodel.ResultState.ResultError
import com.cynorix.mobile.android.citydetail.viewmodel.ResultState.ResultLoading
import com.cynorix.mobile.android.citydetail.viewmodel.ResultState.ResultSuccess
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.cynorix.mobile.android.database.airport.AirportDetailRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import location.GeocoderLookup
import org.json.JSONObject

class CityTransitDetailsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val airportMapDetail: AirportMapDetail,
    private val airportDatabaseManager: IAirportDatabaseManager,
    private val databaseHelper: DatabaseHelper,
    private val locationRepository: GeocoderLookup
) : ViewModel() {
    /**
     * Read once at construction; a missing key becomes an empty string, and that empty string then
     * goes into every lookup below.
     */
    private var airportFullName = savedStateHandle.get<String>("com.cynorix.mobile.andorid.airportFullName") ?: ""
    private var airportCode = savedStateHandle.get<String>("com.cynorix.mobile.android.airportCode") ?: ""

    /**
     * Stays null until the load coroutine publishes, so observers first see null.
     */
    private val detailsFlow = MutableStateFlow<ArrivalCityDetailModel?>(null)
    val details: StateFlow<ArrivalCityDetailModel?>
        get() = detailsFlow

    /**
     * Moves from loading to success or error on its own path, separate from `details`, so the two
     * flows may settle in either order.
     */
    private val uiStateFlow = MutableStateFlow<ResultState>(ResultLoading)

    val uiState: StateFlow<ResultState>
        get() = uiStateFlow

    /**
     * Starting the load here means work begins as soon as the view model is created, with no call
     * needed from the screen.
     */
    init {
        loadAirportCityTransitDetails()
    }

    fun launchAirportMapLookup() {
        viewModelScope.launch {
            getLocationInfo()
        }
    }

    /**
     * Coordinates are resolved before the text fields are built. The geocoder fallback runs in its
     * own coroutine, though, so `details` can be published before `uiState` leaves loading.
     */
    fun loadAirportCityTransitDetails() {
        viewModelScope.launch {
            val currentAirportMap = airportMapDetail.findAirport(getAirportCode())
            val matchingCities = airportDatabaseManager.getPredictiveTextResults(getAirportCode())
            updateLocationFromCities(matchingCities)

            val airportUrl = airportMapDetail.getAirportUrl(currentAirportMap) ?: ""
            val updatedAirportName = resolveAirportName(getAirportFullName(), currentAirportMap)
            val distanceText = buildDistanceText(currentAirportMap)
            val commuteInformation = buildGroundTransportation(currentAirportMap)

            detailsFlow.update {
                ArrivalCityDetailModel(
                    airportName = updatedAirportName,
                    airportUrl = airportUrl,
                    cityCenterDistance = distanceText,
                    groundTransportationOptions = Pair(commuteInformation.first, commuteInformation.second)
                )
            }
        }
    }

    // Geocodes the airport, caches its coordinates and publishes them as the UI state.
    private suspend fun getLocationInfo() {
        // Example: code "ABC" and name "Main Airport" give the query "ABC Main Airport".
        val address = airportCode + " " + airportFullName
        runCatching {
            // The lookup runs on the IO dispatcher; any exception it throws is caught by
            // `runCatching` and handled in the failure branch.
            withContext(Dispatchers.IO) {
                locationRepository.lookupAddress(address)
            }
        }.onSuccess { results ->
            if (results.isEmpty()) {
                uiStateFlow.value = ResultError(null)
            } else {
                val geocodedAddress = results.firstOrNull()
                if (geocodedAddress != null) {
                    // An existing record only has its location replaced; otherwise a new record is
                    // built from the geocoded coordinates with both flags false.
                    var cachedLocation: AirportDetailRecord? = databaseHelper.getAirportDetailRecord(airportCode)
                    if (databaseHelper.isAirportInAirportDetail(airportCode)) {
                        cachedLocation?.setLocation(AirportLocation(geocodedAddress.latitude, geocodedAddress.longitude))
                    } else {
                        cachedLocation = AirportDetailRecord(
                            null,
                            airportCode,
                            false,
                            geocodedAddress.latitude,
                            geocodedAddress.longitude,
                            false
                        )
                    }
                    // The record is saved and the helper closed before the success state is
                    // published.
                    databaseHelper.saveAirportDetailRecord(cachedLocation)
                    databaseHelper.close()
                    updateLocationState(geocodedAddress.latitude, geocodedAddress.longitude)
                }
            }
        }.onFailure { throwable ->
            Logger2.error("", throwable)
            uiStateFlow.value = ResultError(null)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateLocationState(
        latitude: Double,
        longitude: Double
    ) {
        val dataList = CityDetails(latitude, longitude)
        uiStateFlow.value = ResultSuccess(dataList)
    }

    /**
     * Only the first item's coordinates are used; a null or empty list falls back to the geocoder
     * lookup.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateLocationFromCities(matchingCities: List<AirportsItem>?) {
        val firstCity = matchingCities?.firstOrNull()
        if (firstCity != null) {
            updateLocationState(firstCity.lat, firstCity.long)
        } else {
            launchAirportMapLookup()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun resolveAirportName(airportName: String, currentAirportMap: JSONObject?): String {
        // Example: "Springfield: Main Airport" splits into two parts, so the trimmed second part
        // "Main Airport" is returned. A name with no colon falls back to the map entry's name, or
        // to empty.
        val airportNameParts = airportName.split(":".toRegex())
        val airportNameLocation = airportNameParts.getOrNull(1)
        return if (airportNameLocation != null) {
            airportNameLocation.trim()
        } else {
            airportMapDetail.getAirportName(currentAirportMap) ?: ""
        }
    }

    fun getAirportCode(): String {
        return airportCode
    }

    fun getAirportFullName(): String {
        return airportFullName
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun buildDistanceText(currentAirportMap: JSONObject?): String {
        val distances = airportMapDetail.getCityCenterDistances(currentAirportMap)
        val distanceBuffer = StringBuilder()
        distances?.let {
            for (index in 0 until it.length()) {
                val distance = it.getJSONObject(index)
                val distanceText = airportMapDetail.getUs(distance)
                val distanceTextUnit = airportMapDetail.getUsUnitOfMeasure(distance)
                val cityCenter = airportMapDetail.getMetric(distance)
                val cityCenterUnit = airportMapDetail.getMetricUnitOfMeasure(distance)
                val orientation = airportMapDetail.getOrientation(distance)

                if (distanceText != null && distanceTextUnit != null) {
                    distanceBuffer.append("$distanceText $distanceTextUnit")
                }
                if (cityCenter != null && cityCenterUnit != null) {
                    distanceBuffer.append(" ($cityCenter $cityCenterUnit)")
                }
                if (orientation != null) {
                    distanceBuffer.append(" $orientation")
                }
                if (index < it.length() - 1) {
                    distanceBuffer.append("\n")
                }
            }
        }
        return distanceBuffer.toString()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun buildGroundTransportation(currentAirportMap: JSONObject?): Pair<String, String> {
        val transportationArray = airportMapDetail.getGroundTransportationOptions(currentAirportMap)
        val groundTransportationOptionsBuffer = StringBuilder()
        var url = ""
        val transportationArrayLength = transportationArray?.length() ?: 0
        if (transportationArrayLength > 0) {
            transportationArray?.let {
                for (i in 0 until it.length()) {
                    val transportation = it.getJSONObject(i)
                    if (transportation.has("name")) {
                        groundTransportationOptionsBuffer.append(transportation.get("name").toString())
                        if (i < it.length() - 1) {
                            groundTransportationOptionsBuffer.append(", ")
                        }
                        if (transportation.has("url")) {
                            url = transportation.get("url").toString()
                        }
                    }
                }
            }
        }
        return Pair(groundTransportationOptionsBuffer.toString(), url)
    }
}

/*
 * Keeps Compose state lists of club airports for three sources: a location search, the airports in
 * a booking's flights, and recent searches. On construction it fetches the full club dataset, but
 * only when the refresh interval has passed. It saves that dataset to a JSON file and stamps the
 * refresh time. Nearby and booking lookups read club data through PeltaNiaDataStore. Progress and
 * errors reach observers through uiState as LoadState values.
 */
package com.cynorix.mobile.android.traveling.viewmodel

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager
import com.cynorix.mobile.android.traveling.model.PeltaNiaAllResponseModel
import com.cynorix.mobile.android.traveling.repository.PeltaNiaRepository
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.services.bean.itineraries.Destination
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Origin
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loadstate.LoadState
import app.trips.cache.DatabaseHelper
import apirequests.PeltaNiaItem
import app.lounges.PeltaNiaDataStore
import logging.Logger2

/**
 * Takes its preference store and repository from the caller. The only network call is made through
 * the repository, in makeRequest.
 */
class PeltaNiaViewModel(
    private val sharedPreferenceManager: SharedPreferenceManager,
    val repository: PeltaNiaRepository,
) : ViewModel() {

    companion object

    private val tag = PeltaNiaViewModel::class.java.simpleName

    val nearbyClubs = mutableStateListOf<PeltaNiaItem>()
    val pnrAirports = mutableStateListOf<PeltaNiaItem>()
    val recentSearches = mutableStateListOf<PeltaNiaItem>()

    val loadingState = mutableStateOf(false)
    val loadingLiveData = MutableLiveData(false)

    private val uiStateSource = MutableLiveData<LoadState>()
    val uiState: LiveData<LoadState> = uiStateSource

    var selectedAirport = mutableStateOf<String?>(null)
        private set
    var selectedOption = mutableStateOf(0)
        private set
    var airportCode = mutableStateOf("")
        private set

    /**
     * Runs on every construction; makeRequest returns at once unless the refresh interval has
     * elapsed.
     */
    init {
        makeRequest()
    }

    /**
     * Codes with no matching airport record are dropped by mapNotNull, and the rest keep the input
     * order.
     */
    private fun mapAirportCodes(airportCodeList: List<String>): List<PeltaNiaItem> {
        val appContext = DeltaApplication.getAppContext()
        val airportDatabaseManager = IAirportDatabaseManager.getAirportDatabaseInstance(appContext)

        return airportCodeList.mapNotNull { code ->
            airportDatabaseManager.getAirportsItem(DeltaApplication.getAppContext(), code)
        }.map { airportsItem ->
            PeltaNiaItem(
                formatAirportCity(airportsItem),
                airportsItem.code,
                airportsItem.name
            )
        }
    }

    /**
     * Builds a new PeltaNiaDataStore on each call, so loadPnrAirports runs this once per distinct
     * airport code.
     */
    private fun hasPeltaNia(airportCode: String): Boolean {
        return PeltaNiaDataStore(DeltaApplication.getAppContext()).hasPeltaNiaAt(airportCode)
    }

    private fun isRefreshDue(): Boolean {
        return sharedPreferenceManager.shouldRefreshTrips(SharedPreferenceManager.RefreshInterval.SKY_CLUB_DATA)
    }

    /**
     * Runs on Dispatchers.IO from makeRequest. The refresh stamp is written only after writeToFile
     * returns, and commit2 then persists it.
     */
    private fun savePeltaNiaData(peltaNiaResponse: PeltaNiaAllResponseModel) {
        val json = Gson().toJson(peltaNiaResponse)
        AssetReader.writeToFile(DeltaApplication.getAppContext(), json, "sky_clubs.json")
        sharedPreferenceManager.updateRefreshStamp(
            SharedPreferenceManager.RefreshInterval.SKY_CLUB_DATA,
            true
        )
        sharedPreferenceManager.commit2()
    }

    private fun addNearbyClubs(skyClubsNearBy: ArrayList<JSONObject>?, peltaNiaDetail: PeltaNiaDataStore) {
        // The list is cleared before the empty check, so a null or empty input leaves no stale
        // clubs behind.
        nearbyClubs.clear()
        if (skyClubsNearBy.isNullOrEmpty()) {
            return
        }

        skyClubsNearBy.forEach { jsonObject ->
            val city = peltaNiaDetail.getCity(jsonObject)
            val code = peltaNiaDetail.getAirportCode(jsonObject)
            val name = peltaNiaDetail.getStationName(jsonObject)
            nearbyClubs.add(PeltaNiaItem(city, code, name))
        }
    }

    /**
     * With cityName "Paris", region "IDF" and countryCode "FR", this gives "Paris, IDF, FR". A
     * null region or a blank countryCode drops that part, giving "Paris, FR" when the region is
     * null.
     */
    private fun formatAirportCity(airportsItem: AirportsItem): String {
        val region = airportsItem.region?.let { ", $it" } ?: ""
        val countryCode = airportsItem.countryCode
            .takeIf { it.isNotBlank() }
            ?.let { ", $it" }
            ?: ""
        return "${airportsItem.cityName}$region$countryCode"
    }

    /**
     * With address name "Atlanta", region "GA" and code "US", this gives "Atlanta , GA, US".
     * formatOrigin gives "Atlanta, GA, US" for the same input.
     */
    private fun formatDestination(destination: Destination): String {
        val name = destination.address?.let { "${it.name} ," }.orEmpty()
        val country = destination.address?.let { address ->
            address.country?.let { "${it.region}, ${it.code}" } ?: ""
        }
        return "$name $country"
    }

    private fun formatOrigin(origin: Origin): String {
        val name = origin.address?.let { "${it.name}," }.orEmpty()
        val country = origin.address?.let { address ->
            address.country?.let { "${it.region}, ${it.code}" } ?: ""
        }
        return "$name $country"
    }

    /**
     * Only flights whose origin and destination are both valid are used, and each adds its origin
     * then its destination. For flights ATL→JFK and JFK→LAX this yields ATL, JFK, JFK, LAX, and
     * deduplication keeps the first of each: ATL, JFK, LAX. Deduplicating first means the club
     * check runs once per airport. The limit of 3 applies after filtering, so it counts only
     * airports that have a club.
     */
    fun loadPnrAirports(pnrResponse: List<GetPNRResponse>) {
        val flights = pnrResponse.flatMap { it.flights }

        val airportNameList = flights
            .filter { it.hasValidOriginDetails() && it.hasValidDestinationDetails() }
            .flatMap { flight ->
                listOf(
                    PeltaNiaItem(formatOrigin(flight.origin), flight.origin.code, flight.origin.name),
                    PeltaNiaItem(formatDestination(flight.destination), flight.destination.code, flight.destination.name)
                )
            }
            .distinctBy { it.airportCode } // Remove duplicate airport codes
            .filter { hasPeltaNia(it.airportCode) } // Keep airports that have a Sky Club
            .take(3) // Limit to 3 items

        pnrAirports.apply {
            clear()
            addAll(airportNameList)
        }
    }

    /**
     * When the refresh is not due, no LoadState is emitted at all.
     */
    fun makeRequest() {
        if (!isRefreshDue()) {
            return
        }

        viewModelScope.launch {
            // Loading is switched off before the result is inspected, so observers see
            // Loading(false) ahead of any Error.
            emitState(LoadState.Loading(true))
            val response = repository.getPeltaNiaAllResponse()
            emitState(LoadState.Loading(false))

            when (response) {
                is ErrorResult -> emitState(LoadState.Error(response.error as NetworkError))
                is SuccessResult2 -> {
                    // A success with null data saves nothing and leaves the stamp untouched, so
                    // the next call fetches again.
                    val peltaNiaResponse = response.data as PeltaNiaAllResponseModel?
                    peltaNiaResponse?.let { payload ->
                        withContext(Dispatchers.IO) {
                            savePeltaNiaData(payload)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * allAirportsNeutral records every airport code already examined. Only the first entry for a
     * code is checked against the distance limit, and later entries for that code are skipped even
     * if the first was out of range.
     */
    fun loadNearbySkyClubs(latitude: Double, longitude: Double) {
        val allAirportsNeutral = HashSet<String>()
        try {
            val peltaNiaDetail = PeltaNiaDataStore(DeltaApplication.getAppContext())

            val jsonArray = peltaNiaDetail.getSkyClubs()
            val skyClubsNearBy = ArrayList<JSONObject>()

            for (index in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(index)
                if (!allAirportsNeutral.contains(peltaNiaDetail.getAirportCode(jsonObject))) {
                    val distance = ListUtils.getDistance(
                        latitude,
                        longitude,
                        peltaNiaDetail.getLat(jsonObject),
                        peltaNiaDetail.getLong(jsonObject)
                    )
                    // Keeps entries whose value from ListUtils.getDistance is at most 50; 50
                    // itself is included.
                    if (distance <= 50) {
                        skyClubsNearBy.add(jsonObject)
                    }
                    allAirportsNeutral.add(peltaNiaDetail.getAirportCode(jsonObject))
                }
            }
            addNearbyClubs(skyClubsNearBy, peltaNiaDetail)
        } catch (e: JSONException) {
            Logger2.log(tag, e, Log.ERROR)
        }
    }

    fun setAirportCode(airportCode: String) {
        this.airportCode.value = airportCode
    }

    fun setSelectedAirport(selectedAirport: String?) {
        this.selectedAirport.value = selectedAirport
    }

    fun setSelectedOption(selectedOption: Int) {
        this.selectedOption.value = selectedOption
    }

    fun loadRecentSearches() = try {
        // Cleared first, so if the database read or the mapping throws, the list stays empty and
        // the error is only logged.
        recentSearches.clear()
        val airportCodeList = DatabaseHelper(DeltaApplication.getAppContext()).getAirportCodesForRecentSearches()
        val recentSearchesList = mapAirportCodes(airportCodeList)
        recentSearches.addAll(recentSearchesList)
    } catch (e: Exception) {
        Logger2.log(tag, e, Log.ERROR)
    }
    /**
     * Sets the LiveData value synchronously, which has to happen on the main thread. makeRequest
     * calls it from viewModelScope.
     */
    fun emitState(state: LoadState) {
        uiStateSource.value = state
    }
}

/*
 * Drives a results screen for one airport's club locations by reading an airport code from saved
 * state on creation and publishing Loading, then Success or Error, through a LiveData. When
 * online, the repository response replaces the in-memory list and its timestamp. When offline, the
 * last in-memory list is reused, or else the list is parsed from JSON kept in the local data
 * store. It also builds filter choices from stored access values, holds the chosen filter in
 * Compose state, formats airport names and descriptions from the airport database, and hands a
 * point of interest to a map manager.
 */
package com.cynorix.mobile.android.peltania.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNia
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNiaAccessValueModel
import com.cynorix.mobile.android.core.domain.peltania.repository.PeltaNiaDensityRepository
import com.cynorix.mobile.android.traveling.model.AccessValue
import com.google.gson.reflect.TypeToken
import app.lounges.PeltaNiaDataStore
import app.banners.ConnectivityState
import maps.MapManager
import peltania.state.PeltaNiaState
import kotlinx.coroutines.launch
import java.util.Date
import java.util.HashMap

/**
 * View-model for the PeltaNia density results screen.
 *
 * Loads the airport's PeltaNia locations (from the repository when the connectivity
 * check passes, otherwise from the cached list or the stored PeltaNia data) and
 * exposes the resulting UI state.
 *
 * [savedStateHandle] carries the airport code the clubs are loaded for.
 */
class PeltaNiaDensityResultsViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: PeltaNiaDensityRepository
) : ViewModel() {

    /**
     * Last loaded list, kept in memory so an offline reload can show it without reading the data
     * store again.
     */
    private var skyClubs: List<PeltaNia> = emptyList()
    /**
     * Date of the last successful online load; it stays null until one succeeds and is sent along
     * with cached results.
     */
    private var lastDate: Date? = null

    private val mutableUiState = MutableLiveData<PeltaNiaState>()

    val uiState: LiveData<PeltaNiaState> = mutableUiState

    /**
     * Compose state, so composables reading the chosen filter recompose when it changes; null
     * means no filter is chosen.
     */
    private val selectedFilterState = mutableStateOf<PeltaNiaAccessValueModel?>(null)

    fun setSelectedFilter(selectedFilterValue: PeltaNiaAccessValueModel?) {
        selectedFilterState.value = selectedFilterValue
    }

    init {
        // The load runs during construction, before the screen observes uiState; a missing
        // argument becomes an empty code rather than null.
        loadSkyClubs(savedStateHandle.get<String>("com.cynorix.mobile.android.peltania.AirportSkyClubsResultListData").orEmpty())
    }

    fun loadSkyClubs(airportCode: String) = fetchDensity(airportCode, Date())

    @VisibleForTesting
    fun setUiState(state: PeltaNiaState) {
        mutableUiState.value = state
    }

    @VisibleForTesting
    fun fetchDensity(airportCode: String, date: Date) {
        // Loading is set synchronously before either branch, so the offline branch replaces it at
        // once while the online branch replaces it only after the response.
        setUiState(PeltaNiaState.Loading(true))
        if (!ConnectivityState.getInstance().isOffline) {
            viewModelScope.launch {
                when (val response = repository.getPeltaNiaDensityResponse(airportCode)) {
                    is ErrorResult -> {
                        setUiState(PeltaNiaState.Error(response.error as NetworkError))
                    }

                    is SuccessResult -> {
                        // If a success carries no data, nothing further is published and the state
                        // stays Loading.
                        response.data?.let {
                            lastDate = date
                            skyClubs = it.skyclubs
                            setUiState(PeltaNiaState.Success(skyClubs, lastDate))
                        }
                    }
                }
            }
        } else {
            val cachedData = skyClubs
            // An in-memory list from an earlier load wins over the data store and keeps that
            // load's date.
            if (cachedData.isNotEmpty()) {
                setUiState(PeltaNiaState.Success(cachedData, lastDate))
            } else {
                val resultsJson = PeltaNiaDataStore(DeltaApplication.getAppContext())
                    .findSkyClubsByAirport(airportCode)
                // The parsed list is stored, so a later offline call uses the in-memory copy; its
                // date is null because no online load produced it.
                skyClubs = GsonFactory.createGson().fromJson(
                    resultsJson.toString(),
                    object : TypeToken<Collection<PeltaNia>>() {}.type
                )
                setUiState(PeltaNiaState.Success(skyClubs, null))
            }
        }
    }

    fun getAccessValues(): List<PeltaNiaAccessValueModel> {
        val accessValuesJson = PeltaNiaDataStore(DeltaApplication.getAppContext()).accessValues
            ?: return emptyList()
        val accessvalues = GsonFactory.createGson().fromJson<List<AccessValue>>(
            accessValuesJson.toString(),
            object : TypeToken<Collection<AccessValue?>?>() {}.type
        )
        val accessValueList: MutableList<PeltaNiaAccessValueModel> = ArrayList()
        // The first entry is the all-items choice, with both id and label set to the localized
        // apply-all text; for example, two stored values give a list of three.
        accessValueList.add(
            PeltaNiaAccessValueModel(
                DeltaApplication.getAppContext().getString(StringResources.apply_all),
                DeltaApplication.getAppContext().getString(StringResources.apply_all),
                ""
            )
        )
        for (accessValue in accessvalues) {
            accessValueList.add(PeltaNiaAccessValueModel(accessValue.id, accessValue.value, ""))
        }
        return accessValueList
    }

    fun getSelectedFilterState(): MutableState<PeltaNiaAccessValueModel?> = selectedFilterState

    fun getAirportName(airportCode: String?): String {
        // A null code skips the lookup; a null code or an unknown airport gives an empty name.
        val airport = airportCode?.let {
            IAirportDatabaseManager.getAirportDatabaseInstance(DeltaApplication.getAppContext())
                .getAirportsItem(DeltaApplication.getAppContext(), it)
        }
        return airport?.name ?: ""
    }

    fun describeAirport(airportCode: String?): String {
        val databaseManager = IAirportDatabaseManager.getAirportDatabaseInstance(DeltaApplication.getAppContext())
        val airport = airportCode?.let {
            databaseManager.getAirportsItem(DeltaApplication.getAppContext(), it)
        }
        // Region is added whenever it is non-null, while country must also be non-blank; for
        // example, city Paris, no region and country FR give "Paris, FR".
        val region = airport?.region?.let { ", $it" }.orEmpty()
        val country = airport?.countryCode?.takeIf { it.isNotBlank() }?.let { ", $it" }.orEmpty()
        return "${airport?.cityName.orEmpty()}$region$country"
    }

    fun showPoiOnMap(airportCode: String, locusLabPoi: String?, mapManager: MapManager) {
        // Without a point of interest the map manager is never called.
        locusLabPoi?.let {
            val hashMap = HashMap<String, Any?>().apply {
                put("locationCode", airportCode)
                put("poi", it)
            }
            // prepare runs before showLocation, which receives the code and point under the keys
            // locationCode and poi.
            mapManager.prepare()
            mapManager.showLocation(hashMap)
        }
    }
}

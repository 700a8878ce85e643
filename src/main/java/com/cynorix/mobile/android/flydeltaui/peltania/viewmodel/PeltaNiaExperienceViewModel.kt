/*
 * Loads lounge density data for one airport and exposes it as a state flow that moves through
 * Loading, then Success or Error. Two fields cache the last successful response: the club list
 * feeds the offline fallback, and the departure gate POI is passed on when the airport map is
 * opened. Callers start a load through refreshDensity and collect uiState. openAirportMap passes a
 * null gate POI until a successful load has set it.
 */
package com.cynorix.mobile.android.flydeltaui.peltania.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banners.ConnectivityState
import app.peltania.state.PeltaNiaState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.core.commons.airportmaps.MapNavigationService
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.peltania.model.DensityResponseModel
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNia
import com.cynorix.mobile.android.core.domain.peltania.repository.PeltaNiaDensityRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PeltaNiaExperienceViewModel(
    private val peltaNiaDensityRepository: PeltaNiaDensityRepository,
    private val userSessionManager: UserSessionManager,
    private val mapNavigationService: MapNavigationService
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<PeltaNiaState>(PeltaNiaState.Loading)
    val uiState = mutableUiState.asStateFlow()
    /**
     * Only a successful response with non-null data sets this field. It stays null before that and
     * keeps its last value after later failures.
     */
    private var departureGatePoi: String? = null
    /**
     * This holds the clubs from the last successful response. The offline branch re-emits it, so
     * an earlier load can still show data without a connection.
     */
    private var skyClubs: List<PeltaNia> = emptyList()

    private fun makeDensityRequest(
        airportCode: String,
        departureGate: String?
    ) {
        // Loading is emitted first on every call, even offline, where one of the branches below
        // replaces it at once.
        mutableUiState.value = PeltaNiaState.Loading
        if (ConnectivityState.getInstance().isOnline()) {
            viewModelScope.launch {
                when (val response =
                    peltaNiaDensityRepository.getPeltaNiaDensityResponse(
                        airportCode,
                        departureGate
                    )) {
                    is ErrorResult -> mutableUiState.value = PeltaNiaState.Error(response.error)
                    is SuccessResult<*> -> {
                        // If the response data is null, nothing is emitted and the state stays
                        // Loading.
                        val data = response.data as DensityResponseModel?
                        data?.let {
                            skyClubs = it.skyclubs
                            val densityResponseModel = it
                            departureGatePoi = densityResponseModel.departureGatePOI
                            mutableUiState.value = PeltaNiaState.Success(it.skyclubs)
                        }
                    }
                }
            }
        } else if (!skyClubs.isNullOrEmpty()) {
            // Without a connection, fall back to the last loaded clubs
            mutableUiState.value = PeltaNiaState.Success(skyClubs)
        } else {
            // The state is Error with a null error when offline with no cached clubs.
            mutableUiState.value = PeltaNiaState.Error(null)
        }
    }

    fun getFirstName(): String {
        // This returns "" when there is no session, when the first name is null, or when it is
        // blank, such as "  ".
        return userSessionManager.userSession?.firstName.takeIf {
            !it.isNullOrBlank()
        } ?: ""
    }

    fun openAirportMap(activity: Activity, airportCode: String, locusLabPoi: String?) {
        mapNavigationService.navigateToAirportMap(activity, airportCode, departureGatePoi, locusLabPoi)
    }

    fun refreshDensity(airportCode: String, departureGate: String?) {
        makeDensityRequest(airportCode, departureGate)
    }
}

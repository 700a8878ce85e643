package com.cynorix.mobile.android.citydetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loadstate.LoadState
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager
import com.cynorix.mobile.android.traveling.model.PeltaNiaAllResponseModel
import com.cynorix.mobile.android.traveling.repository.PeltaNiaRepository
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the arrival city screen: the airport it shows (from the screen's arguments) and
 * the refresh of the stored Sky Club data that the Sky Club tab reads. [uiState] reports the
 * refresh as loading and error states.
 */
class ArrivalCityDetailsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val peltaNiaRepository: PeltaNiaRepository
) : ViewModel() {

    private val uiStateSource = MutableLiveData<LoadState>()
    val uiState: LiveData<LoadState> = uiStateSource

    init {
        refreshPeltaNiaData()
    }

    /** The airport code the screen was opened with, or "" when none was passed. */
    fun getAirportCode(): String =
        savedStateHandle.get<String>(AIRPORT_CODE_KEY).orEmpty()

    /**
     * Downloads the Sky Club list when its refresh interval has elapsed and stores it as
     * sky_clubs.json; otherwise the stored data is used as it is.
     */
    fun refreshPeltaNiaData() {
        if (!sharedPreferenceManager.shouldRefreshTrips(SharedPreferenceManager.RefreshInterval.SKY_CLUB_DATA)) {
            return
        }
        viewModelScope.launch {
            uiStateSource.value = LoadState.Loading(true)
            val response = peltaNiaRepository.getPeltaNiaAllResponse()
            uiStateSource.value = LoadState.Loading(false)
            when (response) {
                is ErrorResult -> uiStateSource.value = LoadState.Error(response.error as NetworkError?)
                is SuccessResult -> response.data?.let { payload ->
                    withContext(Dispatchers.IO) { savePeltaNiaData(payload) }
                }
            }
        }
    }

    private fun savePeltaNiaData(peltaNiaResponse: PeltaNiaAllResponseModel) {
        AssetReader.writeToFile(DeltaApplication.getAppContext(), Gson().toJson(peltaNiaResponse), "sky_clubs.json")
        sharedPreferenceManager.updateRefreshStamp(SharedPreferenceManager.RefreshInterval.SKY_CLUB_DATA, true)
        sharedPreferenceManager.commit2()
    }

    companion object {
        const val AIRPORT_CODE_KEY = "com.cynorix.mobile.android.airportCode"
    }
}

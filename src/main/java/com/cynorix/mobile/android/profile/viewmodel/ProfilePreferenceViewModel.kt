package com.cynorix.mobile.android.profile.viewmodel

import addressstate.ProfileUiState
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.domain.profile.request.PreferredAirportUpdateRequest
import com.cynorix.mobile.android.core.domain.profile.request.SeatUpdateRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdateAirportRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdateSeatRequest
import com.cynorix.mobile.android.profile.model.ProfilePreferenceAirportRequest
import com.cynorix.mobile.android.profile.model.ProfilePreferenceSeatTypeRequest
import com.cynorix.mobile.android.profile.repository.ProfilePreferenceRepository
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import kotlinx.coroutines.launch

/**
 * State of the travel preferences screen: the home airport (picked by the caller through the city
 * search) and the preferred seat type. Saving sends only what changed, airport first, then seat;
 * after the last update succeeds the profile is fetched again past the cache and the screen is told
 * it is done. Every argument has a default so previews can build it bare.
 */
class ProfilePreferenceViewModel(
    private val preferredAirportInitialValue: String = "",
    private val preferredSeatTypeInitialValue: String = "",
    private val repository: ProfilePreferenceRepository = ProfilePreferenceRepository(),
    private val requestInfo: RequestInfo? = null,
    private val skymilesNumber: String = "",
    private val resources: Resources? = null,
    private val profileManager: ProfileManager? = null,
    private val isZuluEnabled: Boolean = false,
    private val isManageProfileFacadeRewriteEnabled: Boolean = false
) : ViewModel() {

    private var customerId: String = ""
    private var isPreferredAirportChanged = false

    /** Set by the seat picker; save() sends the seat only when the form was edited. */
    var isEdited = false

    /** The airport code; the host activity writes the city search result into it. */
    val preferredAirportState: State<String> = mutableStateOf(preferredAirportInitialValue)

    /** What the airport field shows: the same state as [preferredAirportState]. */
    val homeAirportState: State<String?> = preferredAirportState

    val seatTypeState: MutableState<String> = mutableStateOf(preferredSeatTypeInitialValue)

    /** Seat type labels offered by the picker, in the order of [SEAT_CODES]. */
    val seatTypes: List<String> = resources?.let { res ->
        listOf(res.getString(R.string.windowSeatPreference), res.getString(R.string.aisleSeatPreference))
    } ?: listOf("Window", "Aisle")

    private val mutableIsLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutableUiState = MutableLiveData<ProfileUiState>()
    val uiState: LiveData<ProfileUiState> = mutableUiState

    private val openUpWindow = MutableLiveData<Boolean>()

    /**
     * False when a save was asked for with nothing to send (no airport picked and no seat type
     * chosen); the screen then shows its window error.
     */
    fun openUpWindowResult(): LiveData<Boolean> = openUpWindow

    fun setPreferredAirportChanged(changed: Boolean) {
        isPreferredAirportChanged = changed
    }

    fun setCustomerId(customerId: String) {
        this.customerId = customerId
    }

    /** Only a stored home airport can be deleted. */
    fun canDelete(): Boolean = preferredAirportInitialValue.isNotEmpty()

    fun save() {
        val airportCode = preferredAirportState.value
        val seatCode = seatCodeOf(seatTypeState.value)
        val sendAirport = isPreferredAirportChanged && airportCode.isNotEmpty()
        val sendSeat = isEdited && seatCode != null
        if (!sendAirport && !sendSeat) {
            openUpWindow.value = airportCode.isNotEmpty() || seatCode != null
            if (openUpWindow.value == true) mutableUiState.value = ProfileUiState.Completed
            return
        }
        update(if (sendAirport) airportCode else null, if (sendSeat) seatCode else null)
    }

    /** Clears the stored home airport. */
    fun delete() {
        update(airportCode = "", seatCode = null, airportOnly = true)
    }

    private fun update(airportCode: String?, seatCode: String?, airportOnly: Boolean = false) {
        showLoading(true)
        viewModelScope.launch {
            if (airportCode != null || airportOnly) {
                val result = repository.updatePreferredAirport(
                    isZuluEnabled,
                    ProfilePreferenceAirportRequest(skymilesNumber, airportCode),
                    PreferredAirportUpdateRequest(UpdateAirportRequest(skymilesNumber, airportCode)),
                    isManageProfileFacadeRewriteEnabled
                )
                if (failed(result)) return@launch
            }
            if (seatCode != null) {
                val result = repository.updatePreferredSeatType(
                    ProfilePreferenceSeatTypeRequest(skymilesNumber, seatCode),
                    isZuluEnabled,
                    SeatUpdateRequest(UpdateSeatRequest(skymilesNumber, seatCode)),
                    isManageProfileFacadeRewriteEnabled
                )
                if (failed(result)) return@launch
            }
            refreshProfile()
        }
    }

    private fun failed(result: ApiResult<*, *>): Boolean {
        if (result !is ErrorResult<*>) return false
        showLoading(false)
        val error = result.error as? NetworkError
        mutableUiState.value = ProfileUiState.Error(
            resources?.let { error?.getErrorTitle(it) },
            resources?.let { error?.getErrorMessage(it) }
        )
        return true
    }

    /** Fetches the profile past the cache so other screens show the new preferences. */
    private fun refreshProfile() {
        val manager = profileManager
        if (manager == null) {
            completed()
            return
        }
        manager.getProfileWithOptions(true, skymilesNumber, true, false)
            .subscribe(object : ResponseObserver<RetrieveProfileResponse>() {
                override fun onNext(response: RetrieveProfileResponse) {
                    completed()
                }

                override fun onError(e: Throwable) {
                    // The update itself went through; only the refresh failed.
                    completed()
                }
            })
    }

    /** The refresh may answer off the main thread, so the states are set back on it. */
    private fun completed() {
        viewModelScope.launch {
            showLoading(false)
            mutableUiState.value = ProfileUiState.Completed
        }
    }

    private fun showLoading(loading: Boolean) {
        mutableIsLoading.value = loading
        mutableUiState.value = ProfileUiState.Loading(loading)
    }

    /** The seat code for a picker label, or for a code or value already held; null when unknown. */
    private fun seatCodeOf(seatType: String): String? {
        val index = seatTypes.indexOf(seatType)
        if (index >= 0) return SEAT_CODES[index]
        return when (seatType.trim().uppercase()) {
            "W", "WINDOW" -> "W"
            "A", "AISLE" -> "A"
            else -> null
        }
    }

    private companion object {
        val SEAT_CODES = listOf("W", "A")
    }
}

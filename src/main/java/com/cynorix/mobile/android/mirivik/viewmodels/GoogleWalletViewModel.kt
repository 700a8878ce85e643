/*
 * Requests a Google Wallet boarding-pass token for the passenger identified by saved-state extras.
 * It reports progress, the result and errors through one LiveData. Construction starts a normal
 * request. A call with isClearCache true shows a different progress message and sends the flag in
 * the request, but posts no result or error afterward. Each call posts a loading state, then a
 * state without progress once the call returns, then for normal requests either a save event with
 * the token text or an error event.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.core.domain.googlewallet.GoogleWalletDataSource
import com.cynorix.mobile.android.core.domain.googlewallet.request.GoogleWalletBoardingPassTokenRequest
import app.insights.CustomerInsights
import resources.R
import toggles.FeatureFlagChecker

import kotlinx.coroutines.launch

class GoogleWalletViewModel(
    private val googleWalletDataSource: GoogleWalletDataSource,
    private val togglesManager: FeatureFlagChecker,
    savedStateHandle: SavedStateHandle,

    ) : ViewModel() {

    companion object {
        private const val PASSENGER_CUSTOMER_ID_EXTRA = "com.cynorix.mobile.android.PASSENGER_CUSTOMER_ID_EXTRA"

        /**
         * Compared to the returned error code ignoring case.
         */
        private const val TOO_MANY_REQUEST_ERROR_CODE = "429"
    }

    private val mutableUiState = MutableLiveData<uistate.GoogleWalletUiState>()
    val uiState: LiveData<uistate.GoogleWalletUiState> = mutableUiState

    /**
     * A missing extra stays null here and is sent as an empty string in the request.
     */
    val flightNumber: String? = savedStateHandle["com.cynorix.mobile.android.flightNumber"]
    val confirmationNumber: String? = savedStateHandle["com.cynorix.mobile.android.pnr"]
    val passengerCustomerId: String? = savedStateHandle[PASSENGER_CUSTOMER_ID_EXTRA]
    val originAirportCode: String? = savedStateHandle["com.cynorix.mobile.android.pnr.originAirportCode"]

    init {
        boardingPassWalletToken(false)
    }

    fun boardingPassWalletToken(isClearCache: Boolean) {
        // The message differs by mode, and progress shows in both.
        mutableUiState.value =  if (isClearCache) {
            uistate.GoogleWalletUiState.LoadingEvent(
                showProgress = true,
                alertMessage = R.string.request_in_progress
            )
        } else {
            uistate.GoogleWalletUiState.LoadingEvent(
                showProgress = true,
                alertMessage = R.string.adding_to_wallet
            )
        }
        viewModelScope.launch {
            val result = googleWalletDataSource.getGoogleWalletBoardingPassToken(
                GoogleWalletBoardingPassTokenRequest(
                    confirmationNumber.orEmpty(),
                    originAirportCode.orEmpty(),
                    passengerCustomerId.orEmpty(),
                    flightNumber.orEmpty(),
                    isClearCache
                )
            )
            // Posted for every outcome, so progress clears before any result event replaces this
            // state.
            mutableUiState.value = uistate.GoogleWalletUiState.LoadingEvent(
                showProgress = false,
                alertMessage = R.string.enter_code_alert_message
            )
            // Clear-cache results are dropped, so the UI rests on the state without progress.
            if(!isClearCache) {
                when (result) {
                    is ErrorResult -> {
                        val response = result.error
                        // The insight event fires only for the too-many-requests code with the
                        // flag on. The error event is posted either way.
                        if (TOO_MANY_REQUEST_ERROR_CODE.equals(response?.errorCode, true) &&
                            togglesManager.isFeatureEnabled("quantum_metric_enabled")
                        ) {
                            CustomerInsights.trackEvent(
                                4,
                                response?.errorMessage.orEmpty()
                            )
                        }
                        postUiState(uistate.GoogleWalletUiState.ErrorEvent((result.error)))
                    }

                    is SuccessResult2 -> {
                        val response = result.data
                        // Null data or a null or empty token gives a generic error event.
                        if (!response?.result.isNullOrEmpty()) {
                            postUiState(uistate.GoogleWalletUiState.SavePassesEvent(response?.result.toString()))
                        } else {
                            postUiState(uistate.GoogleWalletUiState.ErrorEvent())
                        }
                    }
                }
            }
        }
    }

    @VisibleForTesting
    fun postUiState(state: uistate.GoogleWalletUiState) {
        // Uses setValue, so callers must be on the main thread, as the viewModelScope coroutine
        // above is.
        mutableUiState.value = state
    }

}

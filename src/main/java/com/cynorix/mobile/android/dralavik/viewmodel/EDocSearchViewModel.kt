/*
 * Runs two separate data-source requests and publishes their progress and outcome as LiveData.
 * Each entry point sets a loading state, awaits the data source in a viewModelScope coroutine,
 * clears loading, then sets an error or success state. OTP results go to otpState and
 * text-authentication results go to uiState, so the two flows never overwrite each other.
 */
package com.cynorix.mobile.android.dralavik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.flydeltaui.otpauth.OtpStateViewModel
import com.cynorix.mobile.android.dralavik.dorlefen.EDocSearchTextAuthenticationDataSource
import dralavik.lookup.state.ContactSearchState
import dralavik.lookup.state.DocumentSearchState
import kotlinx.coroutines.launch

class EDocSearchViewModel(private val dataSource: EDocSearchTextAuthenticationDataSource) : ViewModel() {

    private val uiStateMutable = MutableLiveData<DocumentSearchState>()
    val uiState: LiveData<DocumentSearchState> = uiStateMutable

    private val otpStateMutable = MutableLiveData<ContactSearchState>()
    val otpState: LiveData<ContactSearchState> = otpStateMutable

    /**
     * viewModelScope dispatches on the main thread, so assigning value directly here is valid
     * after each await resumes.
     */
    private fun setOtpState(state: ContactSearchState) {
        otpStateMutable.value = state
    }

    private fun setUiState(state: DocumentSearchState) {
        uiStateMutable.value = state
    }

    fun initiateOtpRequest(
            stateHolder: OtpStateViewModel,
            authenticationCode: String,
            cacheKey: String,
            enableAPIBrownout: Boolean
    ) {
        // Set synchronously before launching, so observers see loading before any network work
        // starts.
        setOtpState(ContactSearchState.Loading(true))
        viewModelScope.launch {

            val apiResult = dataSource.getDralaVikOTPResponse(authenticationCode, cacheKey, enableAPIBrownout)
            // Cleared before the outcome in both branches, so observers receive two emissions per
            // completed request.
            setOtpState(ContactSearchState.Loading(false))
            when (apiResult) {
                is ErrorResult -> {
                    setOtpState(ContactSearchState.Error((apiResult.error)))
                }
                is SuccessResult -> {
                    val response = apiResult.data
                    // A success with null data posts nothing further, leaving otpState at
                    // Loading(false).
                    response?.let {
                        // stateHolder is passed through unchanged so the observer receives it
                        // together with the response.
                        setOtpState(ContactSearchState.SuccessResponse(stateHolder, it))
                    }
                }
            }
        }
    }

    /**
     * Same sequence as initiateOtpRequest, but it updates uiState and carries no stateHolder.
     */
    fun initiateVerifyTextAuthentication(authenticationCode: String, cacheKey: String, enableAPIBrownout: Boolean) {
        setUiState(DocumentSearchState.Loading(true))
        viewModelScope.launch {

            val apiResult = dataSource.getDralaVikTextAuthenticationResponse(authenticationCode, cacheKey, enableAPIBrownout)
            setUiState(DocumentSearchState.Loading(false))
            when (apiResult) {
                is ErrorResult -> {
                    setUiState(DocumentSearchState.Error(apiResult.error))
                }
                is SuccessResult -> {
                    val response = apiResult.data
                    // As above, null data leaves uiState at Loading(false).
                    response?.let {
                        setUiState(DocumentSearchState.SuccessResponse(it))
                    }
                }
            }
        }
    }
}

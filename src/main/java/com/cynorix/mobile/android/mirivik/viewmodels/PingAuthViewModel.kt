package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.commons.models.AuthorizationResponse
import com.cynorix.mobile.android.basemodule.commons.models.DeviceAuthenticationError
import com.cynorix.mobile.android.basemodule.commons.models.SubmitDevice
import com.cynorix.mobile.android.basemodule.commons.models.UserCodeRequest
import com.cynorix.mobile.android.mirivik.repository.DeviceAuthenticationRepository
import kotlinx.coroutines.launch
import uistate.Completed
import uistate.ErrorState
import uistate.UiState
import java.net.URL

/**
 * This class handles the communication with the Ping Authentication workflow. Each ping workflow response needs to be
 * processed depending on its status and required actions. This class keeps track of these statuses
 * and set the proper states in terms of success, error, etc. State changed using this ViewModel
 * will notify observers using LiveData.
 */
class PingAuthViewModel(
    private val repository: DeviceAuthenticationRepository,
) : ViewModel() {
    /**
     * Starts as null, so observers see no state until the flow sets one.
     */
    private val mutableState = MutableLiveData<UiState>(null)
    val state = mutableState

    private suspend fun handleStatus(
        response: AuthorizationResponse?,
        userCode: String = "",
        deviceInformationPair: Pair<String, String> = "" to "",
    ) {
        // A null response or an unknown status ends in an error state. Only the first call carries
        // the user code; later calls use the empty default.
        when (response?.status) {
            "OAUTH_DEVICE_USER_CODE_REQUIRED" -> submitUserCode(response, userCode, deviceInformationPair)
            "IS_USER_REMEMBERED" ->
                submitDeviceInformation(
                    response,
                    deviceInformationPair,
                )

            "OAUTH_DEVICE_COMPLETED" -> mutableState.value = Completed
            else -> postError()
        }
    }

    private suspend fun submitDeviceInformation(response: AuthorizationResponse, deviceInformationPair: Pair<String, String>) {
        // Takes the corresponding (HREF) URL to be used to submit the device information.
        val url =
            URL(response.links.submitDeviceInformation.href).path // Need to take only the original path without the host URL.
        // Creating the corresponding model with the customer device information.
        val device = SubmitDevice(deviceInformationPair.first, deviceInformationPair.second)
        val result =
            repository.submitDeviceInformation(
                device,
                url,
            ) // Submit this information to the endpoint.
        // Success feeds the new response back into handleStatus, so the flow continues until it
        // completes or fails. Other result types leave the state unchanged.
        when (result) {
            is SuccessResult -> handleStatus(result.data)
            is ErrorResult -> postError()
            else -> { /* do nothing */
            }
        }
    }

    /**
     * Takes the response from the Ping initiation process and submits the user code.
     * If everything goes fine it will then proceed and call the "handleStatus" to check for the next state.
     */
    private suspend fun submitUserCode(
        response: AuthorizationResponse,
        userCode: String,
        deviceInformationPair: Pair<String, String>,
    ) {
        // Takes the corresponding (HREF) URL to be used to submit the user input code.
        val url =
            URL(response.links.submitUserCode.href).path // Need to take only the original path without the host URL.
        // Filling the model with the user-provided code.
        val request = UserCodeRequest(userCode)
        val result =
            repository.submitUserCode(
                request,
                url,
            ) // Submit this user code information to the endpoint.
        // The device pair is forwarded so a following IS_USER_REMEMBERED step can submit it. On
        // error only the first detail's userMessage is shown, and with no details the error state
        // carries null.
        when (result) {
            is SuccessResult -> handleStatus(result.data, deviceInformationPair = deviceInformationPair)
            is ErrorResult ->
                postError((result.error as DeviceAuthenticationError?)?.details?.firstOrNull()?.userMessage)
            else -> { /* do nothing */
            }
        }
    }

    /**
     * State will be notified to the observers.
     */
    private fun postError(error: String? = null) {
        // Assigned through value rather than postValue, which needs the main thread, where
        // viewModelScope coroutines resume.
        mutableState.value = ErrorState(error)
    }

    fun setState(state: UiState?) {
        mutableState.value = state
    }

    /**
     * Starts the ping flow and handles the status of its response. The user code and device information
     * are passed on to the following steps of the flow.
     */
    fun initiateDeviceAuthentication(userCode: String, deviceInformationPair: Pair<String, String>) = viewModelScope.launch {
        // Runs in viewModelScope, so the whole flow is cancelled when the ViewModel is cleared.
        val result = repository.initiateDeviceAuthentication()
        when (result) {
            is SuccessResult -> handleStatus(result.data, userCode, deviceInformationPair)
            is ErrorResult -> postError()
            else -> { /* do nothing */ }
        }
    }
}

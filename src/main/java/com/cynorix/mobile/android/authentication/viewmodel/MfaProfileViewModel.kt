/*
 * Drives a profile multi-factor flow against the Ping authentication API for a screen. Each public
 * method launches a coroutine on viewModelScope and chains suspend request helpers through
 * sendRequests, which stops the chain once uiState turns Failed. Every helper that needs a flow id
 * returns without a call when sessionId() is null, shows progress, and passes the API result to
 * handleResponse; some also re-apply the device list on success. The initiate methods therefore
 * start with sendInitialRequest, the only helper that needs no flow id, and screen outcomes leave
 * through callbacks or the one-shot events stream.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import pairing.state.PairingUiState as MfaFlowState
import pairing.state.PairingAction
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.authentication.MfaAction
import com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.android.core.domain.authentication.model.DevicePairingMethod
import com.cynorix.mobile.android.core.domain.authentication.model.DeviceRef
import com.cynorix.mobile.android.core.domain.authentication.request.AuthenticationRequest
import com.cynorix.mobile.android.core.domain.authentication.request.EmailTargetRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SelectDeviceRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SelectPairingMethodRequest
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import kotlinx.coroutines.launch

class MfaProfileViewModel(
    private val pingAuthenticationApiDataSource: PingAuthenticationApiDataSource,
    countryData: CountryData,
    private val sessionManager: UserSessionManager,
    private val loginRepository: LoginRepository,
) : MfaViewModel(
    pingAuthenticationApiDataSource,
    sessionManager,
    countryData,
    loginRepository
) {
    var isEditing: Boolean = false

    var isSettingUp: Boolean = false

    /**
     * Set by selectDevice for a device with an id, and by initiateAndAuthenticateWithOtp. In the
     * latter, == also matches a device whose target is null when no email is known.
     */
    var selectedDevice: Device? = null

    /**
     * Written only inside the runWithNavigation callbacks of mfaCancelled and navigateToEmailEdit.
     * Observers read it through the read-only events view.
     */
    private val mutableEvents = SingleEvent<PairingAction>()
    val events: LiveData<PairingAction?> = mutableEvents

    /**
     * A getter, so each check reads the current pairingUiState. The loop in
     * sendAuthenticateRequest and the checks in sendRequests depend on this to see results handled
     * by earlier calls.
     */
    private val uiState get() = pairingUiState

    /** The id of the authentication flow under way, if any. */
    private fun sessionId(): String? = authenticationId

    private fun showProgress() = showLoading()

    /**
     * onSuccess defaults to a no-op, so callers that omit it do not refresh the device list.
     */
    private fun handleResponse(
        result: ApiResult<PingAuthenticationApiResponse, PingError>,
        onSuccess: (PingAuthenticationApiResponse) -> Unit = {},
    ) = resultHandler(result, onSuccess)

    /** Takes the device list of the last successful response, if one is held. */
    private fun refreshDevices() {
        (uiState.value as? MfaFlowState.Success)?.let { applyPingResponse(it.response) }
    }

    /** The signed-in user's email address, the target of the email method. */
    private fun currentEmailTarget(): String? = sessionManager.userSession?.primaryEmailAddress

    /** Refreshes the login session, then runs the navigation. */
    private fun runWithNavigation(navigation: () -> Unit) = exchangeToken(navigation)

    /** Reports the failed state's error text to the screen. */
    private fun emitError() {
        (uiState.value as? MfaFlowState.Failed)?.let { postMessage(it.error.code) }
    }

    /**
     * Uses the same handler as the other requests but passes no onSuccess, so the device list is
     * left as it was.
     */
    private suspend fun cancelAuthenticationRequest() {
        val sessionId = sessionId() ?: return
        showProgress()
        handleResponse(pingAuthenticationApiDataSource.cancelAuthentication(sessionId))
    }

    /**
     * The pairing method name is passed as the literal "Email". As with submitEmailTarget, a
     * success does not refresh devices.
     */
    private suspend fun selectDevicePairingMethodEmailRequest() {
        val sessionId = sessionId() ?: return

        showProgress()

        handleResponse(
            pingAuthenticationApiDataSource.selectDevicePairingMethod(
                flowID = sessionId,
                SelectPairingMethodRequest(DevicePairingMethod("Email"))
            )
        )
    }

    /**
     * deviceReference is the device id that selectDevice checked for null before calling here.
     */
    private suspend fun selectDeviceRequest(deviceReference: String) {
        val sessionId = sessionId() ?: return

        showProgress()

        handleResponse(
            pingAuthenticationApiDataSource.selectDevice(
                flowID = sessionId,
                selectDeviceRequest = SelectDeviceRequest(
                    deviceRef = DeviceRef(
                        id = deviceReference
                    )
                )
            )
        )
    }

    /**
     * Needs no flow id, which is why both initiate methods run it first.
     */
    private suspend fun sendInitialRequest() {
        showProgress()
        handleResponse(
            result = pingAuthenticationApiDataSource.sendInitialRequest(
                mfaAction = MfaAction.Profile,
                codeChallenge = codeChallenge
            ),
            onSuccess = { refreshDevices() }
        )
    }

    // Repeats authentication while the response still asks for it
    private suspend fun sendAuthenticateRequest() {
        // The flow id is read once, and every loop pass reuses it.
        val sessionId = sessionId() ?: return

        // The check reads uiState after each handled call. The loop ends only when the state is no
        // longer Success with status AUTHENTICATION_REQUIRED. A Failed state, or a state that was
        // never Success, sends no request at all.
        while ((uiState.value as? MfaFlowState.Success)?.response?.status == "AUTHENTICATION_REQUIRED") {
            showProgress()
            handleResponse(
                pingAuthenticationApiDataSource.authenticate(
                    flowID = sessionId,
                    authenticationRequest = AuthenticationRequest()
                ),
                onSuccess = { refreshDevices() }
            )
        }
    }

    // Runs each request in turn, stopping once the flow has failed
    private suspend fun sendRequests(vararg requests: suspend () -> Unit) {
        // With three requests, if the second leaves uiState Failed, the third never runs. A Failed
        // state held before the call does not stop the first request, because the check comes
        // after it. Callers continue after this returns whatever the outcome.
        for (request in requests) {
            request()
            if (uiState.value is MfaFlowState.Failed) {
                break
            }
        }
    }

    private suspend fun sendSetupMfaRequest() {
        val sessionId = sessionId() ?: return
        showProgress()

        handleResponse(
            result = pingAuthenticationApiDataSource.setupMfa(flowID = sessionId),
            onSuccess = { refreshDevices() }
        )
    }

    private suspend fun submitEmailTarget(emailAddress: String) {
        val sessionId = sessionId() ?: return
        showProgress()

        handleResponse(
            pingAuthenticationApiDataSource.submitEmailTarget(
                flowID = sessionId,
                emailTargetRequest = EmailTargetRequest(
                    email = emailAddress
                )
            )
        )
    }

    fun addEmailDeviceRequest(emailAddress: String, navigationCallBack: () -> Unit) {
        // Checked before launching so nothing starts without a flow. Both helpers check again
        // inside the coroutine.
        sessionId() ?: return
        viewModelScope.launch {
            sendRequests(
                { selectDevicePairingMethodEmailRequest() },
                { submitEmailTarget(emailAddress) }
            )

            // Navigation happens only when the chain ends in Success. A failure leaves the screen
            // where it is.
            if (uiState.value is MfaFlowState.Success) {
                navigationCallBack()
            }
        }
    }

    fun initiateAndAuthenticateWithOtp(navigationCallBack: () -> Unit) {
        viewModelScope.launch {
            sendRequests(
                { sendInitialRequest() },
                { selectDevicePairingMethodEmailRequest() },
                { sendAuthenticateRequest() }
            )

            // Runs even if a request in the chain failed. The match uses the device list held by
            // the base class at this point.
            selectedDevice = devices.find { it.target == currentEmailTarget() }

            refreshDevices()
            // Invoked unconditionally, including after a failed chain.
            navigationCallBack()
        }
    }

    /**
     * Neither path navigates. Callers observe uiState for the result.
     */
    fun initiateProfileMfa() {
        viewModelScope.launch {
            sendRequests(
                { sendInitialRequest() },
                { sendAuthenticateRequest() }
            )
        }
    }

    fun mfaCancelled() {
        runWithNavigation {
            mutableEvents.value = PairingAction.Rejected
        }
    }

    fun navigateToEmailEdit() {
        runWithNavigation {
            mutableEvents.value = PairingAction.Accepted
        }
    }

    /**
     * Only a Failed state is examined, and the first matching branch wins. For example, details of
     * INVALID_PHONE and OTP_ATTEMPTS_LIMIT match neither all() check. Unless the code is a push
     * rejection or timeout, that error falls through to mfaCancelled.
     */
    fun handleMfaFailure() {
        when (val state = uiState.value) {
            is MfaFlowState.Failed -> {
                val error = state.error
                when {
                    // all() is true for an empty list, so a non-null empty details list takes this
                    // branch before the push codes are checked. A null details list compares null
                    // == true and skips it.
                    error.details?.all { it.code == "INVALID_PHONE" } == true -> {
                        emitError()
                    }

                    // These cases leave the Failed state in place with no message and no event.
                    error.code == "PUSH_CONFIRMATION_REJECTED" ||
                            error.code == "PUSH_CONFIRMATION_TIMED_OUT" -> {
                        // Nothing to do
                    }

                    error.details?.all { it.code == "OTP_ATTEMPTS_LIMIT" } == true -> {
                        // Do nothing
                    }

                    else -> {
                        mfaCancelled()
                    }
                }
            }

            else -> {
                // Any state other than Failed, Success included, is treated as a cancellation.
                mfaCancelled()
            }
        }
    }

    /**
     * The callback runs on every path: when the flow id is missing, when the device has no id, or
     * after the removal and re-authentication finish.
     */
    fun removeDevice(device: Device, navigationCallBack: () -> Unit = {}) {
        viewModelScope.launch {
            val sessionId = sessionId()

            if (sessionId == null) {
                navigationCallBack.invoke()
                return@launch
            }

            val deviceId = device.id ?: run {
                navigationCallBack.invoke()
                return@launch
            }

            showProgress()

            handleResponse(
                pingAuthenticationApiDataSource.removeDevice(
                    flowID = sessionId,
                    removeDeviceRequest = SelectDeviceRequest(
                        deviceRef = DeviceRef(
                            id = deviceId
                        )
                    )
                )
            )
            // Runs whatever the removal result was. If removal left uiState Failed, the loop
            // condition is false and no authenticate call is sent.
            sendAuthenticateRequest()
            navigationCallBack.invoke()
        }
    }

    fun selectDevice(device: Device, navigationCallBack: () -> Unit = {}) {
        // A device without an id changes nothing and launches nothing.
        device.id?.let {
            selectedDevice = device
            viewModelScope.launch {
                // The callback is placed as the second request so sendRequests skips it when the
                // select call fails.
                sendRequests(
                    { selectDeviceRequest(it) },
                    { navigationCallBack() }
                )
            }
        }

        // Runs without waiting for the launched request, so it does not reflect the select
        // response.
        refreshDevices()
    }

    fun setDefaultDevice(device: Device, navigationCallBack: () -> Unit) {
        viewModelScope.launch {
            val sessionId = sessionId()

            if (sessionId == null) {
                navigationCallBack.invoke()
                return@launch
            }

            // As in removeDevice, a missing device id still invokes the callback so the screen can
            // move on.
            val deviceId = device.id ?: run {
                navigationCallBack.invoke()
                return@launch
            }

            showProgress()
            handleResponse(
                result = pingAuthenticationApiDataSource.setDefaultDevice(
                    sessionId,
                    SelectDeviceRequest(
                        deviceRef = DeviceRef(
                            id = deviceId
                        )
                    )
                ),
                onSuccess = { refreshDevices() }
            )
            // Invoked whether or not setting the default succeeded.
            navigationCallBack.invoke()
        }
    }

    fun setUpMfa(navigationCallBack: () -> Unit) {
        viewModelScope.launch {
            // Returns without a request when no flow id is held, and navigation still follows in
            // either case.
            sendSetupMfaRequest()
            navigationCallBack()
        }
    }
}

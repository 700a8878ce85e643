/*
 * Runs a multi-factor sign-in and device-pairing flow against a Ping authentication data source
 * and reports each step's outcome through pairingUiState. Each request step first resets the state
 * to Initial, then calls the data source and passes the result to resultHandler, which sets
 * Success or Failed. Callers read that state afterwards to decide whether to go on or navigate.
 * Steps that are chained run through sendRequests, which stops at the first Failed state. Every
 * step needs authenticationId to be set first. The device and country lists sit in Compose state,
 * so screens that read them recompose when they change.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.authentication.stateholder.EnrollmentState
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.basemodule.commons.util.PkceUtils
import com.cynorix.mobile.android.core.commons.model.Countries
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.android.core.domain.authentication.model.DevicePairingMethod
import com.cynorix.mobile.android.core.domain.authentication.model.DeviceRef
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.AuthenticationRequest
import com.cynorix.mobile.android.core.domain.authentication.request.OtpRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SelectDeviceRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SelectPairingMethodRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SmsTargetRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.teltatec.pingidsdkv2.PingOne
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import pairing.state.PairingUiState

open class MfaViewModel(
    private val pingAuthenticationApiDataSource: PingAuthenticationApiDataSource,
    private val sessionManager: UserSessionManager,
    private val countryData: CountryData,
    private val loginRepository: LoginRepository,
) : ViewModel() {
    /**
     * The verifier is created once per ViewModel and stays private; only the challenge derived
     * from it is exposed.
     */
    private val codeVerifier = PkceUtils.generateCodeVerifier()
    val codeChallenge = PkceUtils.createCodeChallenge(codeVerifier)
    lateinit var countries: Countries
    /**
     * When true, a successful PingOne.pair sets the state to Cancelled before the success callback
     * runs.
     */
    var cancelOnPairSuccess: Boolean = false
    lateinit var mfaApplicationName: String
    var mfaSetupComplete: Boolean = false
    /**
     * The flow id sent with every data source call. While it is null, the public step methods
     * return without making a request and usually without calling their callbacks.
     */
    var authenticationId: String? = null
    /**
     * Used by pairDevice; if it is null, pairing never starts and the pairing callback is never
     * called.
     */
    var pairingToken: String? = null
    /**
     * Compose state, so a composable that reads devices recomposes when applyPingResponse replaces
     * the list.
     */
    private val devicesState = mutableStateOf<List<Device>>(emptyList())
    var devices: List<Device>
        get() = devicesState.value
        set(value) {
            devicesState.value = value
        }
    var pairingMethods: List<DevicePairingMethod> = emptyList()
    /**
     * Holds the outcome of the latest step; the flow methods below read it right after each call
     * to decide what to do next.
     */
    private val _pairingUiState = MutableStateFlow<PairingUiState>(PairingUiState.Initial)
    val pairingUiState: StateFlow<PairingUiState> = _pairingUiState
    private val countryListState = mutableStateOf<List<Country>>(emptyList())
    var countryList: List<Country>
        get() = countryListState.value
        /**
         * Private setter: only fetchCountryData replaces the list.
         */
        private set(value) {
            countryListState.value = value
        }
    var mfaPhoneNumber: String = ""
    var verificationTarget: String = ""
    val fingerprint = sessionManager.fingerprint
    private val mutableMessageData = MutableLiveData<String>("")
    val messageData: LiveData<String> = mutableMessageData
    /**
     * Starts as true, so isCancelable stays false until a screen posts false.
     */
    private val loadingLive = MutableLiveData<Boolean>(true)
    val loadingData: LiveData<Boolean> = loadingLive

    /** The flow can be left (the screen's Up button shows) only while no request is loading. */
    fun isCancelable(): LiveData<Boolean> = loadingData.map { loading -> !loading }

    private val actionBarTitleLive = MutableLiveData<String>()

    /** The title of the screen's action bar; each MFA page sets its own. */
    fun actionBarTitle(): LiveData<String> = actionBarTitleLive

    fun setActionBarTitle(title: String) {
        actionBarTitleLive.value = title
    }

    /**
     * Only a failed cancel changes the state; a successful one leaves the Initial state set by the
     * reset.
     */
    private suspend fun cancelAuthenticationRequest() {
        val authenticationId = authenticationId ?: return
        resetPairingState()
        val cancelResult = pingAuthenticationApiDataSource.cancelAuthentication(authenticationId)
        if (cancelResult is ErrorResult) {
            _pairingUiState.update { PairingUiState.Failed(cancelResult.error ?: PingError("MFA_FAILED")) }
        }
    }

    /**
     * The force refresh and the callback run even when the cancel fails or authenticationId is
     * null, because only the private helper returns early.
     */
    fun cancelAuthentication(navigationCallBack: () -> Unit) {
        viewModelScope.launch {
            cancelAuthenticationRequest()
            refreshLoginSession()
            navigationCallBack.invoke()
        }
    }

    /**
     * With no authenticationId the callback is skipped. Otherwise it runs after the result is
     * handled, whether the cancel succeeded or failed.
     */
    fun cancelDevicePairing(navigationCallBack: () -> Unit = {}) {
        val authenticationId = authenticationId ?: return
        viewModelScope.launch {
            resetPairingState()
            val result = pingAuthenticationApiDataSource.cancelDevicePairing(authenticationId)
            resultHandler(result) { applyPingResponse(it) }
            navigationCallBack()
        }
    }

    /**
     * Three steps run in order: continue the flow, authenticate while the server asks for it, then
     * set up MFA unless mfaSetupComplete is true. A Failed state after any step skips the rest.
     */
    private suspend fun continueAuthenticationRequests() {
        val authenticationId = authenticationId ?: return
        resetPairingState()
        sendRequests(
            { pingAuthenticationApiDataSource.continueAuthentication(authenticationId).apply { resultHandler(this) } },
            { sendAuthenticateRequest() },
            { if (!mfaSetupComplete) sendSetupMfaRequest() },
        )
    }

    /**
     * Navigates after the chain whether it ended in Success or Failed; does nothing when
     * authenticationId is null.
     */
    fun continueAuthentication(navigationCallBack: () -> Unit) {
        authenticationId?.let {
            viewModelScope.launch {
                continueAuthenticationRequests()
                navigationCallBack()
            }
        }
    }

    private suspend fun submitSmsTarget(phoneNumberText: String) {
        val authenticationId = authenticationId ?: return
        resetPairingState()
        val target = SmsTargetRequest(phoneNumberText)
        val result = pingAuthenticationApiDataSource.submitSmsTarget(authenticationId, target)
        resultHandler(result)
    }

    /**
     * Picks the endpoint. When isAuthenticateVerification is true, the code is checked. Otherwise
     * Email activates the email device and any other target activates the SMS device.
     */
    private suspend fun verifyOtp(
        isAuthenticateVerification: Boolean,
        otpTargets: OTPTargets,
        otpCode: String,
        flowId: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> {
        return if (isAuthenticateVerification) {
            pingAuthenticationApiDataSource.checkOtp(flowId, OtpRequest(otpCode))
        } else {
            if (otpTargets == OTPTargets.Email) {
                pingAuthenticationApiDataSource.activateEmailDevice(
                    flowId,
                    OtpRequest(otpCode),
                )
            } else {
                pingAuthenticationApiDataSource.activateSmsDevice(
                    flowId,
                    OtpRequest(otpCode),
                )
            }
        }
    }

    /**
     * The callback runs only when the result leaves the state at Success; a failure or a missing
     * flow id skips navigation.
     */
    fun otpSubmit(
        otpTargets: OTPTargets,
        isAuthenticateVerification: Boolean = true,
        otpCode: String,
        otpVerificationViewState: MutableState<EnrollmentState>,
        attemptRemainCount: MutableState<Int>,
        navigationCallBack: () -> Unit = {},
    ) {
        viewModelScope.launch {
            val flowId = authenticationId ?: return@launch
            resetPairingState()
            val result = verifyOtp(isAuthenticateVerification, otpTargets, otpCode, flowId)
            resultHandler(result)
            if (pairingUiState.value is PairingUiState.Success) {
                navigationCallBack()
            }
        }
    }

    /**
     * On success the state is left alone unless cancelOnPairSuccess is set. On failure, Failed is
     * set inside a viewModelScope coroutine before the callback reports false.
     */
    fun pairDevice(
        context: Context,
        isSuccessCallBack: (isSuccessReturn: Boolean) -> Unit = {},
    ) {
        pairingToken?.let { token ->
            PingOne.pair(context, token) { _, pingOneException ->
                if (pingOneException == null) {
                    if (cancelOnPairSuccess) {
                        _pairingUiState.update {
                            PairingUiState.Cancelled
                        }
                    }
                    isSuccessCallBack(true)
                } else {
                    viewModelScope.launch {
                        _pairingUiState.update { PairingUiState.Failed(PingError("MFA_FAILED")) }
                        isSuccessCallBack(false)
                    }
                }
            }
        }
    }

    // Polls every two seconds while the device activation or push confirmation is still pending.
    private suspend fun recursivePollRequest() {
        // The loop runs only while the state is Initial. Every branch except the waiting one
        // writes a new state and breaks. For example, two PUSH_CONFIRMATION_WAITING replies and
        // then COMPLETED give Success after about four seconds of delay.
        val authId = authenticationId ?: return
        while (pairingUiState.value is PairingUiState.Initial) {
            val response = pingAuthenticationApiDataSource.pollPing(authId)
            if (response is SuccessResult2) {
                val data = response.data
                when (data?.getStatus()) {
                    "AUTHENTICATION_REQUIRED",
                    "COMPLETED",
                    "SHOULD_REMEMBER_USER",
                    "MFA_COMPLETED",
                    -> {
                        // Always true here, since a matched status implies data is non-null; the
                        // check satisfies the nullable type.
                        if (data != null) {
                            _pairingUiState.update {
                                PairingUiState.Success(data)
                            }
                        }
                        break
                    }
                    "MOBILE_ACTIVATION_REQUIRED",
                    "PUSH_CONFIRMATION_WAITING",
                    -> {
                        delay(2000)
                    }
                    else -> {
                        // Any other status, including a success result with null data, becomes
                        // Failed. The status is used as the error code, falling back to
                        // MFA_FAILED.
                        _pairingUiState.update {
                            PairingUiState.Failed(
                                PingError(
                                    code = data?.getStatus() ?: "MFA_FAILED",
                                    message = data?.getMessage(),
                                    userMessage = data?.getUserMessage(),
                                ),
                            )
                        }
                        break
                    }
                }
            } else {
                // A non-success result ends polling with its error, or a generic MFA_FAILED when
                // there is none.
                _pairingUiState.update {
                    PairingUiState.Failed(
                        (response as? ErrorResult)?.error ?: PingError("MFA_FAILED"),
                    )
                }
                break
            }
        }
    }

    /**
     * The state is reset first because the polling loop only runs while it is Initial.
     * withTimeoutOrNull returns null after 60 seconds, so about 30 waiting replies at 2 seconds
     * each end as Failed. A non-null result only means the loop ended by itself; success also
     * needs the Success state.
     */
    fun poll(navigationCallBack: (isPollingSuccess: Boolean) -> Unit) {
        authenticationId?.let {
            viewModelScope.launch {
                resetPairingState()
                val pollResult = withTimeoutOrNull(60_000L) { recursivePollRequest() }
                if (pollResult == null) {
                    _pairingUiState.update {
                        PairingUiState.Failed(PingError("MFA_FAILED"))
                    }
                }
                navigationCallBack(
                    pollResult != null && pairingUiState.value is PairingUiState.Success,
                )
            }
        }
    }

    /**
     * Resends the email code by selecting the first device whose type is exactly "Email". It
     * returns before launching, and skips the callback, when there is no flow id, no such device,
     * or no device id.
     */
    fun resendEmailOtp(navigationCallBack: () -> Unit = {}) {
        val authenticationId = authenticationId ?: return
        val device = devices.firstOrNull { it.type == "Email" } ?: return
        val deviceId = device.id ?: return
        viewModelScope.launch {
            resetPairingState()
            val result = pingAuthenticationApiDataSource.selectDevice(
                authenticationId,
                SelectDeviceRequest(DeviceRef(deviceId)),
            )
            resultHandler(result)
            navigationCallBack()
        }
    }

    /**
     * The callback runs whatever the result is.
     */
    fun resendOtp(navigationCallBack: () -> Unit = {}) {
        val authenticationId = authenticationId ?: return
        viewModelScope.launch {
            resetPairingState()
            val result = pingAuthenticationApiDataSource.resendOtp(authenticationId)
            resultHandler(result)
            navigationCallBack()
        }
    }

    /**
     * Maps every data source result onto pairingUiState. A success response whose status is
     * MFA_FAILED counts as a failure, and so does a null body. updatesValues runs only for a real
     * Success, after the state is set.
     */
    fun resultHandler(
        result: ApiResult<PingAuthenticationApiResponse, PingError>,
        updatesValues: (response: PingAuthenticationApiResponse) ->
        Unit = {},
    ) {
        when (result) {
            is ErrorResult -> {
                _pairingUiState.update {
                    PairingUiState.Failed(result.error ?: PingError("MFA_FAILED"))
                }
            }
            is SuccessResult2 -> {
                val response = result.data
                if (response != null) {
                    if (response.getStatus() == "MFA_FAILED") {
                        _pairingUiState.update { PairingUiState.Failed(PingError("MFA_FAILED")) }
                    } else {
                        _pairingUiState.update {
                            PairingUiState.Success(response)
                        }
                        updatesValues(response)
                    }
                } else {
                    _pairingUiState.update { PairingUiState.Failed(PingError("MFA_FAILED")) }
                }
            }
        }
    }

    /**
     * Prefers the method whose application name matches mfaApplicationName, ignoring case, and
     * falls back to the first method. mfaApplicationName must be set whenever pairingMethods is
     * non-empty, or reading it throws.
     */
    fun selectDevicePairingMethodMobile(
        context: Context,
        navigationCallBack: (isPollingSuccess: Boolean) -> Unit,
    ) {
        val authenticationId = authenticationId ?: return
        val selectedPairingMethod = pairingMethods.firstOrNull { it.applicationName.equals(mfaApplicationName, ignoreCase = true) } ?: pairingMethods.firstOrNull()
        viewModelScope.launch {
            resetPairingState()
            val result = pingAuthenticationApiDataSource.selectDevicePairingMethod(
                authenticationId,
                SelectPairingMethodRequest(selectedPairingMethod ?: DevicePairingMethod("MOBILE")),
            )
            resultHandler(result) { applyPingResponse(it) }
            // Stops before pairing when the method could not be selected, so no pairing or polling
            // starts after a failed selection.
            if (pairingUiState.value is PairingUiState.Failed) {
                navigationCallBack(false)
                return@launch
            }
            // Pairing must succeed before polling starts. If pairingToken is null, pairDevice does
            // nothing and navigationCallBack is never called.
            pairDevice(context) { isSuccess ->
                if (isSuccess) poll(navigationCallBack) else navigationCallBack(false)
            }
        }
    }

    /**
     * Selects SMS pairing, then submits the number; navigates only if both steps leave the state
     * at Success.
     */
    fun sendSmsVerification(
        phoneNumberText: String,
        navigationCallBack: () -> Unit,
    ) {
        viewModelScope.launch {
            sendRequests(
                { selectDevicePairingMethodSms() },
                { submitSmsTarget(phoneNumberText) },
            )
            if (pairingUiState.value is PairingUiState.Success) {
                navigationCallBack()
            }
        }
    }

    private suspend fun selectDevicePairingMethodSms() {
        val authenticationId = authenticationId ?: return
        resetPairingState()
        val pairingMethod = SelectPairingMethodRequest(DevicePairingMethod("SMS", null, null))
        val deviceMethodResponse = pingAuthenticationApiDataSource.selectDevicePairingMethod(
            authenticationId,
            pairingMethod,
        )
        resultHandler(deviceMethodResponse)
    }

    /**
     * Each pass reads the status of the last Success. If it is AUTHENTICATION_REQUIRED, it
     * authenticates again, and the loop repeats while the previous pass sent a request. For
     * example, a response that returns COMPLETED makes the next pass find COMPLETED, send nothing
     * and exit. A Failed state yields a null status and also ends the loop.
     */
    private suspend fun sendAuthenticateRequest() {
        val authenticationId = authenticationId ?: return
        do {
            val status =
                (pairingUiState.value as? PairingUiState.Success)?.response?.getStatus()
            if (status == "AUTHENTICATION_REQUIRED") {
                resetPairingState()
                val authenticationRequest = AuthenticationRequest()
                val result = pingAuthenticationApiDataSource.authenticate(authenticationId, authenticationRequest)
                resultHandler(result) { applyPingResponse(it) }
            }
        } while (status == "AUTHENTICATION_REQUIRED")
    }

    /**
     * A step that returns early, for example because of a null flow id, leaves the state
     * unchanged, so the next step still runs unless the state is Failed.
     */
    private suspend fun sendRequests(
        vararg actions: suspend () -> Unit,
    ) {
        for (action in actions) {
            action()
            if (pairingUiState.value is PairingUiState.Failed) break
        }
    }

    /**
     * On success, any devices in the response replace the current list.
     */
    private suspend fun sendSetupMfaRequest() {
        val authenticationId = authenticationId ?: return
        resetPairingState()
        val result = pingAuthenticationApiDataSource.setupMfa(authenticationId)
        resultHandler(result) { applyPingResponse(it) }
    }

    /**
     * Forces a session refresh through the login repository even when the current session may
     * still be valid.
     */
    private suspend fun refreshLoginSession() {
        loginRepository.refresh(
            isForceRefresh = true,
        )
    }

    /**
     * These states carry data for the UI, a navigation callback or a device, instead of a server
     * response.
     */
    fun showEditPrimaryEmail(navigationCallBack: () -> Unit) {
        _pairingUiState.update { PairingUiState.EditPrimaryEmailState(navigationCallBack) }
    }

    fun showDeviceRemovalAlert(device: Device) {
        _pairingUiState.update { PairingUiState.DeviceRemovalAlert(device) }
    }

    /**
     * Refreshes the session first, so navigation happens only after the refresh call returns.
     */
    fun exchangeToken(navigationCallBack: () -> Unit) {
        viewModelScope.launch {
            refreshLoginSession()
            navigationCallBack.invoke()
        }
    }

    /**
     * Each request step calls this first, so an earlier Success or Failed is not taken as the new
     * outcome. The polling loop also needs the Initial state to run.
     */
    fun resetPairingState() {
        _pairingUiState.update { PairingUiState.Initial }
    }

    /**
     * countries is lateinit and is only assigned when this coroutine finishes; reading it before
     * then throws.
     */
    fun fetchCountryData() {
        viewModelScope.launch {
            countries = countryData.getCountryData()
            countryList = countries.countryCodes
        }
    }

    fun showLoading() {
        _pairingUiState.update { PairingUiState.Loading }
    }

    /**
     * Sends requests only when the current state is a Success with AUTHENTICATION_REQUIRED;
     * otherwise it navigates at once.
     */
    fun startAuthenticate(navigationCallBack: () -> Unit) {
        viewModelScope.launch {
            sendAuthenticateRequest()
            navigationCallBack()
        }
    }

    /**
     * Keeps the existing list when the response has no devices, then flags the first device as the
     * default on the object itself. Other devices are not changed.
     */
    fun applyPingResponse(pingResponse: PingAuthenticationApiResponse) {
        devices = pingResponse.getDevices() ?: devices
        val defaultDevice = devices.firstOrNull()
        defaultDevice?.defaultDevice = true
    }

    /**
     * postValue can be called from any thread; observers get the latest value on the main thread.
     */
    fun postMessage(value: String) {
        mutableMessageData.postValue(value)
    }

    fun postLoading(value: Boolean) {
        loadingLive.postValue(value)
    }
}

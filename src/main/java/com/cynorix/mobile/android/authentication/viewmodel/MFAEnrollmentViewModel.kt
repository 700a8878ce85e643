/*
 * Drives multi-factor enrollment: it sends a chain of authentication requests through the Ping
 * data source, keeping the flow id from the first response for every later request, and reports
 * progress to the screen as PairingStatus events. Existing users get a phone number from profile
 * data before the initial request. New users need setRegistrationDetails called first, because the
 * register step reads what it stores. Steps read the shared pairing UI state after each call to
 * decide whether to continue, loop or stop. The companion holds stateless helpers that read token
 * claims and keep an encrypted record of SkyMiles numbers already prompted.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.commons.oauth.JwtUtils
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.authentication.MfaAction
import com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource
import com.cynorix.mobile.android.core.domain.authentication.model.DevicePairingMethod
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.model.RegistrationUser
import com.cynorix.mobile.android.core.domain.authentication.request.AuthenticationRequest
import com.cynorix.mobile.android.core.domain.authentication.request.RegisterUserRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SubmitDeviceInformationRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import crypto.RsaKeyProvider
import kotlinx.coroutines.launch
import pairing.state.PairingStatus
import pairing.state.PairingUiState
import preferences.SharedPreferenceStore

/**
 * Thin private wrappers map the inherited flow helpers onto names used by the request steps below,
 * so the steps only deal with the flow id, the phone number and the pairing UI state.
 */
class MFAEnrollmentViewModel(
    private val pingAuthenticationApiDataSource: PingAuthenticationApiDataSource,
    private val myProfileDataSource: MyProfileDataSource,
    private val sessionManager: UserSessionManager,
    private val loginRepository: LoginRepository,
    countryData: CountryData
) : MfaViewModel(
    pingAuthenticationApiDataSource,
    sessionManager,
    countryData,
    loginRepository
) {

    /**
     * Screen-facing status events: Pending when a flow starts, Idle after a cancel, Complete after
     * success.
     */
    private val singleEvent = SingleEvent<PairingStatus>()
    val events: LiveData<PairingStatus?> = singleEvent
    /**
     * Set by setRegistrationDetails and read only by sendRegisterUserRequest; while either is
     * null, the register step sends nothing.
     */
    private var password: String? = null
    private var registrationUser: RegistrationUser? = null
    /**
     * Records which branch the last initiateMfa call took; only this class can change it.
     */
    var existingUser: Boolean = true
        private set

    private val uiState get() = pairingUiState

    /** The id of the authentication flow under way, which the flow's requests carry. */
    private fun getAccessToken(): String? = authenticationId

    private fun setFlowId(flowId: String) {
        authenticationId = flowId
    }

    private fun onResult(
        result: ApiResult<PingAuthenticationApiResponse, PingError>,
        onSuccess: (PingAuthenticationApiResponse) -> Unit = {},
    ) = resultHandler(result, onSuccess)

    private fun notifyInitiated() = emitStateEvent()

    /** Cancels the flow and refreshes the login session, then runs [then]. */
    private fun cancelThen(then: () -> Unit) = cancelAuthentication(then)

    /** Refreshes the login session, then runs [then]. */
    private fun succeedThen(then: () -> Unit) = exchangeToken(then)

    /** Reports the failed state's error text to the screen. */
    private fun showError() {
        (uiState.value as? PairingUiState.Failed)?.let { postMessage(it.error.code) }
    }

    private fun defaultPhoneNumber(): String = mfaPhoneNumber

    private fun setPhoneNumber(phoneNumber: String) {
        mfaPhoneNumber = phoneNumber
    }

    private fun handleAuthenticateResponse(response: PingAuthenticationApiResponse) = applyPingResponse(response)

    /**
     * Starts the MFA flow in the view model scope. Existing users get their primary phone
     * number loaded before the initial request; new users go through the full registration
     * sequence. [navigationCallBack] runs once the flow's requests have completed.
     */
    fun initiateMfa(
        isExistingUser: Boolean = true,
        resources: Resources,
        navigationCallBack: () -> Unit = {}
    ) {
        // Stored before the coroutine starts, so callers see the chosen branch right away.
        existingUser = isExistingUser
        viewModelScope.launch {
            if (isExistingUser) {
                getPrimaryPhoneNumberRequest(resources)
                sendInitialRequest(true)
            } else {
                sendInitialRequest(false)
                // Order matters: each step after the initial request uses the flow id it stored.
                // Authentication comes after registration, and MFA setup comes last. sendRequests
                // stops the chain at the first step that leaves the state Failed.
                sendRequests(
                    ::sendSubmitDeviceInformationRequest,
                    ::sendInitiateRegistrationRequest,
                    ::sendRegisterUserRequest,
                    ::sendAuthenticateRequest,
                    ::sendSetupMfaRequest
                )
            }
            // Runs after either branch ends, whether the requests succeeded or stopped on failure.
            navigationCallBack()
        }
        // Emits Pending without waiting for the launched requests to finish.
        notifyInitiated()
    }

    /**
     * With the default true, Idle is emitted only after the cancel call finishes; with false, it
     * is emitted at once and no request is made.
     */
    fun mfaCancelled(shouldCallCancelRequest: Boolean = true) {
        if (shouldCallCancelRequest) {
            cancelThen { singleEvent.value = PairingStatus.Idle }
        } else {
            singleEvent.value = PairingStatus.Idle
        }
    }

    fun mfaSucceeded() {
        succeedThen { singleEvent.value = PairingStatus.Complete }
    }

    fun emitStateEvent() {
        singleEvent.value = PairingStatus.Pending
    }

    /**
     * Only an error made up entirely of INVALID_PHONE details stays on screen for the user to
     * correct; any other detail, or a missing error, cancels the flow.
     */
    fun handleAuthenticationError() {
        val errorDetails = (uiState.value as? PairingUiState.Failed)
            ?.error
            ?.details

        if (errorDetails == null) {
            mfaCancelled()
            return
        }

        // all() is true for an empty list, so a Failed state whose details list is empty shows the
        // error rather than cancelling.
        if (errorDetails.all { it.code == "INVALID_PHONE" }) {
            showError()
        } else {
            mfaCancelled()
        }
    }

    private suspend fun cancelAuthenticationRequest() {
        // Without a stored flow id there is nothing to cancel, so no loading state or request
        // happens.
        getAccessToken()?.let {
            showLoading()
            onResult(
                pingAuthenticationApiDataSource.cancelAuthentication(it)
            )
        }
    }

    private suspend fun getPrimaryPhoneNumberRequest(resources: Resources) {
        val processResponse = myProfileDataSource.getPersonalData(
            RawResourceReader.readRawResourceText(resources, R.raw.personal_data_query)
        )

        // Non-success or empty responses leave the current phone number unchanged.
        if (processResponse is SuccessResult) {
            processResponse.data?.let { personalDataResponse ->
                val phones = personalDataResponse.data.personalData.phones
                // Fallback order: the phone flagged primary, else the first phone, else the number
                // already held. For phones [A (not primary), B (primary)], B's E.164 number is
                // used; for [A, B] with none primary, A's is used.
                val primaryPhone = phones
                    ?.firstOrNull { it.primaryPhone }
                    ?.e164
                    ?: phones?.firstOrNull()?.e164
                    ?: defaultPhoneNumber()
                setPhoneNumber(primaryPhone)
            }
        }
    }

    /**
     * Sends the initial MFA request and stores the returned flow id. When [isExistingUser]
     * is true and the user is already remembered, the device information is submitted in a
     * separate coroutine.
     */
    private suspend fun sendInitialRequest(
        isExistingUser: Boolean
    ) {
        showLoading()
        onResult(
            pingAuthenticationApiDataSource
                .sendInitialRequest(
                    mfaAction = if (isExistingUser) MfaAction.ExistingUserSetup else null,
                    codeChallenge = codeChallenge
                )
        ) {
            // The flow id from this response identifies the flow in every later request of this
            // run.
            setFlowId(it.flowId.toString())
            // Launched as a separate coroutine, so sendInitialRequest and initiateMfa do not wait
            // for the device submission to finish.
            if (isExistingUser && it.status == "IS_USER_REMEMBERED") {
                viewModelScope.launch {
                    sendSubmitDeviceInformationRequest()
                }
            }
        }
    }

    fun setRegistrationDetails(
        firstName: String?,
        lastName: String?,
        emailAddress: String?,
        userName: String?,
        skyMilesNumber: String?,
        password: String?
    ) {
        this.password = password
        // A user is built only when first name, last name, email and SkyMiles number are all
        // present; a missing user name becomes an empty string.
        registrationUser = if (
            firstName != null &&
            lastName != null &&
            emailAddress != null &&
            skyMilesNumber != null
        ) {
            RegistrationUser(
                firstName = firstName,
                lastName = lastName,
                email = emailAddress,
                userName = userName.orEmpty(),
                primarySkymilesNumber = skyMilesNumber
            )
        } else {
            null
        }
    }

    private suspend fun sendInitiateRegistrationRequest() {
        getAccessToken()?.let {
            showLoading()
            onResult(pingAuthenticationApiDataSource.initiateRegistration(it))
        }
    }

    private suspend fun sendRegisterUserRequest() {
        getAccessToken()?.let { accessToken ->
            showLoading()
            // If the password or user details were never set, this step sends nothing and leaves
            // the state as it was.
            val password = password ?: return@let
            val registrationUser = registrationUser ?: return@let

            val request = RegisterUserRequest(
                password = password,
                fieldValues = registrationUser
            )
            onResult(pingAuthenticationApiDataSource.registerUser(accessToken, request))
        }
    }

    private suspend fun sendSubmitDeviceInformationRequest() {
        getAccessToken()?.let { accessToken ->
            showLoading()
            val request = SubmitDeviceInformationRequest(
                fingerprint = fingerprint.orEmpty(),
                encryptedToken = sessionManager.rememberMeToken
            )
            onResult(
                pingAuthenticationApiDataSource.submitDeviceInformation(
                    accessToken,
                    request
                )
            )
        }
    }

    private suspend fun sendAuthenticateRequest() {
        // No flow id means no authentication is attempted.
        val accessToken = getAccessToken() ?: return
        // Keeps authenticating for as long as the last response still asks for it.
        while ((uiState.value as? PairingUiState.Success)?.response?.status == "AUTHENTICATION_REQUIRED") {
            showLoading()
            onResult(
                pingAuthenticationApiDataSource.authenticate(
                    accessToken,
                    AuthenticationRequest()
                )
            ) {
                // Each response is applied to the pairing state, and the loop condition re-reads
                // that state. The loop ends once the state is no longer Success with status
                // AUTHENTICATION_REQUIRED, for example on failure or a different status.
                handleAuthenticateResponse(it)
            }
        }
    }

    /**
     * Runs the given suspending steps in sequence, halting early if any step transitions
     * the view model into the terminal failed state.
     */
    private suspend fun sendRequests(vararg requests: suspend () -> Unit) {
        for (request in requests) {
            request()
            // The check runs after each step, so a failure in one step stops every later step.
            if (uiState.value is PairingUiState.Failed) return
        }
    }

    private suspend fun sendSetupMfaRequest() {
        getAccessToken()?.let { accessToken ->
            showLoading()
            onResult(
                pingAuthenticationApiDataSource.setupMfa(accessToken)
            ) { response ->
                response.devicePairingMethods?.let { methods ->
                    val mobileDevice = methods
                        .filter { it.deviceType == "MOBILE" }
                    // Only methods with device type MOBILE are kept. When the response has no
                    // pairing methods, the stored list is left untouched.
                    pairingMethods = mobileDevice
                }
            }
        }
    }

    fun reInitiateMfa(
        isExistingUser: Boolean,
        navigationCallBack: () -> Unit = {}
    ) {
        viewModelScope.launch {
            // The old flow is cancelled before a new initial request is sent; if the cancel leaves
            // the state Failed, no new flow is started.
            sendRequests(
                { cancelAuthenticationRequest() },
                { sendInitialRequest(isExistingUser) }
            )
            navigationCallBack()
        }
    }

    companion object {
        private val TAG = MFAEnrollmentViewModel::class.java.simpleName

        /**
         * Returns true when the MDC claim converts to 0, false for any other number and null when
         * the claim is absent, e.g. 0 gives true and 1 gives false.
         */
        fun getMdcFlag(accessToken: String): Boolean? {
            return JwtUtils.getMDC(accessToken)
                ?.toInt()
                ?.let { it == 0 }
        }

        /**
         * Passes the MID claim through from the token; null when JwtUtils finds none.
         */
        fun getMid(accessToken: String): String? {
            return JwtUtils.getMID(accessToken)
        }

        /**
         * Fills the country name and phone code into the label string resource.
         */
        fun buildCountryPhoneLabel(context: Context, country: Country): String {
            return context.getString(R.string.country_phone_code_label, country.name, country.phoneCode)
        }

        fun shouldPromptMfa(
            accessToken: String,
            isEmailModifiedRecently: Boolean
        ): Boolean {
            // A null claim counts as no prompt, as does a recently modified email.
            return getMdcFlag(accessToken) == true && !isEmailModifiedRecently
        }

        /**
         * Entries are stored encrypted, so each one is decrypted and compared with the given
         * number; the search stops at the first match. Any CryptoException is logged and reported
         * as not yet prompted.
         */
        fun isPreviouslyPrompted(context: Context, skyMilesNumber: String): Boolean {
            return try {
                val rsaUtils = RsaKeyProvider("password_encryption_alias", context)
                val mfaSharedPref = SharedPreferenceStore.getInstance(context, "KEY_MFA")
                mfaSharedPref.getStringSet("PROMPTED_SKY_MILES_LIST", emptySet()).firstOrNull {
                    rsaUtils.decrypt(it) == skyMilesNumber
                } != null
            } catch (e: CryptoException) {
                ErrorLogger.log(TAG, e)
                false
            }
        }

        /**
         * Adds the encrypted SkyMiles number to the stored set under the same key that
         * isPreviouslyPrompted reads, so later checks find it.
         */
        fun markSkyMilesPrompted(context: Context, skyMilesNumber: String) {
            try {
                val rsaUtils = RsaKeyProvider("password_encryption_alias", context)
                val encryptedSkyMiles = rsaUtils.encrypt(skyMilesNumber)
                val mfaSharedPref = SharedPreferenceStore.getInstance(context, "KEY_MFA")
                val promptedSkyMilesList = mfaSharedPref.getStringSet("PROMPTED_SKY_MILES_LIST", mutableSetOf())
                promptedSkyMilesList.add(encryptedSkyMiles)
                // The updated set, with the new entry added, replaces the stored one under the
                // same key.
                mfaSharedPref.remove("PROMPTED_SKY_MILES_LIST")
                mfaSharedPref.putStringSet("PROMPTED_SKY_MILES_LIST", promptedSkyMilesList)
            } catch (e: CryptoException) {
                // A crypto failure is logged, and the number is not recorded.
                ErrorLogger.log(TAG, e)
            }
        }
    }
}

package com.cynorix.mobile.android.core.domain.authentication

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.AuthenticationRequest
import com.cynorix.mobile.android.core.domain.authentication.request.CheckUsernamePasswordRequest
import com.cynorix.mobile.android.core.domain.authentication.request.EmailTargetRequest
import com.cynorix.mobile.android.core.domain.authentication.request.OtpRequest
import com.cynorix.mobile.android.core.domain.authentication.request.RegisterUserRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SelectDeviceRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SelectPairingMethodRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SmsTargetRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SubmitDeviceInformationRequest
import com.cynorix.mobile.android.core.domain.authentication.response.AuthorizationResponse
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call hops to Dispatchers.IO with withContext, so callers may invoke these from the main
 * thread. Failures come back as ApiResult with a PingError instead of a separate error channel.
 */
internal class PingAuthenticationApiDataSource {
    /**
     * mfaAction comes before the required codeChallenge and has a default, so a caller that omits
     * mfaAction must pass codeChallenge by name.
     */
    suspend fun sendInitialRequest(
        mfaAction: MfaAction? = null,
        codeChallenge: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            // The block runs on the IO pool because it may block. If the calling coroutine is
            // cancelled, withContext throws CancellationException on resumption instead of
            // returning the block's result.
            sendInitialRequestBlock(mfaAction, codeChallenge)
        }

    /**
     * Each method from here on, except tokenExchange, takes the flowID of the flow it continues
     * and sends one step for that flow.
     */
    suspend fun authenticate(
        flowID: String,
        authenticationRequest: AuthenticationRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            authenticateBlock(flowID, authenticationRequest)
        }

    suspend fun registerUser(
        flowID: String,
        registerUserRequest: RegisterUserRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            registerUserBlock(flowID, registerUserRequest)
        }

    suspend fun continueAuthentication(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            continueAuthenticationBlock(flowID)
        }

    suspend fun setupMfa(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            setupMfaBlock(flowID)
        }

    suspend fun selectDevicePairingMethod(
        flowID: String,
        selectPairingMethodRequest: SelectPairingMethodRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            selectDevicePairingMethodBlock(flowID, selectPairingMethodRequest)
        }

    suspend fun submitDeviceInformation(
        flowID: String,
        submitDeviceInformationRequest: SubmitDeviceInformationRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            submitDeviceInformationBlock(flowID, submitDeviceInformationRequest)
        }

    suspend fun cancelDevicePairing(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            cancelDevicePairingBlock(flowID)
        }

    /**
     * activateSmsDevice, activateEmailDevice and checkOtp all take an OtpRequest. The type does
     * not tell them apart, so the method called is what decides which step the code is checked
     * against.
     */
    suspend fun activateSmsDevice(
        flowID: String,
        activateSmsDeviceRequest: OtpRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            activateSmsDeviceBlock(flowID, activateSmsDeviceRequest)
        }

    suspend fun submitSmsTarget(
        flowID: String,
        smsTargetRequest: SmsTargetRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            submitSmsTargetBlock(flowID, smsTargetRequest)
        }

    suspend fun submitEmailTarget(
        flowID: String,
        emailTargetRequest: EmailTargetRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            submitEmailTargetBlock(flowID, emailTargetRequest)
        }

    suspend fun activateEmailDevice(
        flowID: String,
        activateEmailDeviceRequest: OtpRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            activateEmailDeviceBlock(flowID, activateEmailDeviceRequest)
        }

    suspend fun pollPing(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            pollPingBlock(flowID)
        }

    suspend fun checkOtp(
        flowID: String,
        checkOtpRequest: OtpRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            checkOtpBlock(flowID, checkOtpRequest)
        }

    suspend fun resendOtp(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            resendOtpBlock(flowID)
        }

    /**
     * setDefaultDevice, selectDevice and removeDevice share SelectDeviceRequest. Swapping one call
     * for another still compiles but sends a different action.
     */
    suspend fun setDefaultDevice(
        flowID: String,
        selectDeviceRequest: SelectDeviceRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            setDefaultDeviceBlock(flowID, selectDeviceRequest)
        }

    suspend fun selectDevice(
        flowID: String,
        selectDeviceRequest: SelectDeviceRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            selectDeviceBlock(flowID, selectDeviceRequest)
        }

    suspend fun removeDevice(
        flowID: String,
        removeDeviceRequest: SelectDeviceRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            removeDeviceBlock(flowID, removeDeviceRequest)
        }

    suspend fun checkUsernamePassword(
        flowID: String,
        checkUsernamePasswordRequest: CheckUsernamePasswordRequest,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            checkUsernamePasswordBlock(flowID, checkUsernamePasswordRequest)
        }

    suspend fun cancelAuthentication(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            cancelAuthenticationBlock(flowID)
        }

    /**
     * Under PKCE, codeVerifier must be the secret whose derived challenge was passed as
     * codeChallenge to sendInitialRequest. Any other verifier fails the exchange. This step takes
     * no flowID and returns AuthorizationResponse instead of PingAuthenticationApiResponse.
     */
    suspend fun tokenExchange(
        code: String,
        codeVerifier: String,
    ): ApiResult<AuthorizationResponse, PingError> =
        withContext(Dispatchers.IO) {
            tokenExchangeBlock(code, codeVerifier)
        }

    suspend fun initiateRegistration(
        flowID: String,
    ): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            initiateRegistrationBlock(flowID)
        }
}

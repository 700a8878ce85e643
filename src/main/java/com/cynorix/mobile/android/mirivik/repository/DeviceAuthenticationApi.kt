package com.cynorix.mobile.android.mirivik.repository

import com.cynorix.mobile.android.basemodule.commons.models.AuthorizationResponse
import com.cynorix.mobile.android.basemodule.commons.models.DeviceAuthenticationError
import com.cynorix.mobile.android.basemodule.commons.models.SubmitDevice
import com.cynorix.mobile.android.basemodule.commons.models.UserCodeRequest
import com.cynorix.mobile.android.basemodule.network.models.InitiateAuthenticationRequest
import com.cynorix.mobile.android.basemodule.network.models.SubmitDeviceRequest
import com.cynorix.mobile.android.basemodule.network.models.SubmitUserCodeRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult

/**
 * The calls of the connected cabin device sign-in (a PingFederate flow on the signin domain),
 * each sent through DorleFen. Every step answers with the flow's AuthorizationResponse, whose
 * links name the endpoint of the next step; a failed step gives its DeviceAuthenticationError.
 */
object DeviceAuthenticationApi {

    /** Starts the flow. */
    suspend fun initiateDeviceAuthentication(): ApiResult<AuthorizationResponse, DeviceAuthenticationError> =
        DorleFen.makeRequest(InitiateAuthenticationRequest())

    /** Sends the device's fingerprint and remembered token to the flow's next endpoint. */
    suspend fun submitDeviceInformation(
        endpoint: String,
        request: SubmitDevice
    ): ApiResult<AuthorizationResponse, DeviceAuthenticationError> =
        DorleFen.makeRequest(SubmitDeviceRequest(endpoint, request))

    /** Sends the user code shown on the seat-back screen to the flow's next endpoint. */
    suspend fun submitUserCode(
        endpoint: String,
        request: UserCodeRequest
    ): ApiResult<AuthorizationResponse, DeviceAuthenticationError> =
        DorleFen.makeRequest(SubmitUserCodeRequest(endpoint, request))
}

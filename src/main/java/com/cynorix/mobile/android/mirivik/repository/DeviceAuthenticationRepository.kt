/*
 * Wraps the device authentication API in suspend functions. Each call moves to the IO dispatcher,
 * runs one API request there and returns its ApiResult unchanged. Callers in a coroutine can
 * therefore wait for success or a DeviceAuthenticationError without blocking their own thread.
 */
package com.cynorix.mobile.android.mirivik.repository

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.commons.models.AuthorizationResponse
import com.cynorix.mobile.android.basemodule.commons.models.DeviceAuthenticationError
import com.cynorix.mobile.android.basemodule.commons.models.SubmitDevice
import com.cynorix.mobile.android.basemodule.commons.models.UserCodeRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


class DeviceAuthenticationRepository {
    suspend fun initiateDeviceAuthentication(): ApiResult<AuthorizationResponse, DeviceAuthenticationError> {
       return withContext(Dispatchers.IO) {
           DeviceAuthenticationApi.initiateDeviceAuthentication()
       }
    }

    /**
     * This method and submitUserCode take the request before the endpoint, but the API takes the
     * endpoint first, so both reorder the arguments when passing them on.
     */
    suspend fun submitDeviceInformation(
            request: SubmitDevice,
            endpoint: String
    ): ApiResult<AuthorizationResponse, DeviceAuthenticationError> {
       return withContext(Dispatchers.IO) {
           DeviceAuthenticationApi.submitDeviceInformation(endpoint, request)
       }
    }

    suspend fun submitUserCode(
            request: UserCodeRequest,
            endpoint: String
    ): ApiResult<AuthorizationResponse, DeviceAuthenticationError> {
        return withContext(Dispatchers.IO) {
            DeviceAuthenticationApi.submitUserCode(endpoint, request)
        }
    }
}

package com.cynorix.mobile.android.core.domain.oauth.datasource

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.oauth.model.LoginRequest
import com.cynorix.mobile.android.core.domain.oauth.model.LoginResponse
import com.cynorix.mobile.android.core.domain.oauth.request.BffLoginRequest
import com.cynorix.mobile.android.core.domain.oauth.request.BffLogoutRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import okhttp3.ResponseBody
import toggles.FeatureFlagChecker

/**
 * Signs the member in and out through the sign-in backend (BFF).
 */
open class LoginDataSource(private val togglesManager: FeatureFlagChecker) {

    suspend fun login(loginRequest: LoginRequest): ApiResult<LoginResponse, NetworkError> =
        DorleFen.makeRequest<LoginResponse, NetworkError>(BffLoginRequest(loginRequest))

    suspend fun launchLogOutRequest(): ApiResult<ResponseBody, NetworkError> =
        DorleFen.makeRequest<ResponseBody, NetworkError>(BffLogoutRequest())
}

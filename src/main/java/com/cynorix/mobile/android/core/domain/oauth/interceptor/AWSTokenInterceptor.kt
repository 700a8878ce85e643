/*
 * Renews an expired access token before a request goes out. If a session exists and its token has
 * expired, the interceptor blocks on a repository refresh, then resends the request with an
 * Authorization header rebuilt from the session manager. A failed refresh skips the network and
 * returns a locally built 403. That failure is logged only when a feature flag is on.
 */
package com.cynorix.mobile.android.core.domain.oauth.interceptor

import app.insights.CustomerInsights
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.LoginResult
import com.cynorix.mobile.android.core.domain.oauth.RequestType
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.utils.OAuthTokenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import toggles.FeatureFlagChecker

class AWSTokenInterceptor(
        private val loginRepository: LoginRepository,
        private val sessionManager: UserSessionManager,
        private val togglesManager: FeatureFlagChecker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return if (isTokenRefreshRequired()) {
            // runBlocking makes the suspending refresh synchronous, because intercept must return
            // a Response directly. The OkHttp thread waits until the refresh finishes.
            val resultLoginRepository = runBlocking(Dispatchers.IO) {
                loginRepository.refresh(RequestType.AWS)
            }

            // Any result other than LoginResult.Success leads to the 403 path.
            if (resultLoginRepository is LoginResult.Success) {
                chain.proceed(requestWithNewToken(chain.request()))
            } else {
                errorResponse(chain)
            }
        } else {
            chain.proceed(chain.request())
        }
    }

    // Answers locally with a 403 instead of calling the API when the token refresh failed
    private fun errorResponse(chain: Interceptor.Chain): Response {
        trackError(chain.request().url.toString())
        // OkHttp's builder throws if request, protocol or message is missing, so HTTP_1_1 and the
        // empty message are needed even though no server answered.
        return Response.Builder().request(chain.request())
            .body("{}".toResponseBody(null))
            .protocol(Protocol.HTTP_1_1)
            .code(403)
            .message("")
            .build()
    }
    
    /**
     * With no session the token is not checked and the request passes unchanged.
     */
    private fun isTokenRefreshRequired() = sessionManager.isUserSessionAvailable() && sessionManager.isTokenExpired()

    /**
     * The token is read from sessionManager rather than from the refresh result, so this must run
     * after the refresh completes. removeHeader comes first because addHeader appends, and
     * skipping it would send both the expired and the new value.
     */
    private fun requestWithNewToken(request: Request) =
        request.newBuilder()
            .run {
                removeHeader("Authorization")
                addHeader("Authorization", OAuthTokenUtil.getAuthHeader(sessionManager.oAuthAccessToken))
                build()
            }

    private fun trackError(url: String) {
        if (togglesManager.isFeatureEnabled("quantum_metric_enabled")) {
            CustomerInsights.trackEvent(
                3,
                "${AWSTokenInterceptor::class.simpleName} : API not executed as Refresh Failed for $url"
            )
        }
    }
}

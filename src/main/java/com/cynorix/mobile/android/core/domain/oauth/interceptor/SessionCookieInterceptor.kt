/*
 * Refreshes an expired session with RequestType.ON_PREM before each HTTP call and records the
 * call's path for analytics. intercept always forwards the original request whatever the refresh
 * returned. The result matters only to refreshSessionIfRequiredObservable, which runs the same
 * refresh for Rx callers and emits the session manager's user session on success.
 */
package com.cynorix.mobile.android.core.domain.oauth.interceptor

import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.LoginResult
import com.cynorix.mobile.android.core.domain.oauth.RequestType
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import analytics.AnalyticsTracker2

class SessionCookieInterceptor(private val loginRepository: LoginRepository, private val sessionManager: UserSessionManager) :
        Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        trackOnPremRequest(chain.request().url.encodedPath)

        // The LoginResult is dropped here, so a failed refresh does not stop the request, and it
        // is sent unchanged.
        refreshSessionIfRequired()

        return chain.proceed(chain.request())
    }

    private fun refreshSessionIfRequired(): LoginResult {
        // Starting from Success means the no-refresh case also reports success, so callers cannot
        // tell "nothing to do" from "refreshed".
        var resultLoginRepository: LoginResult = LoginResult.Success()
        // This checks isSessionExpired rather than the token expiry checked by
        // AWSTokenInterceptor. With no session, no refresh happens.
        if (sessionManager.isUserSessionAvailable() && sessionManager.isSessionExpired()) {
            runBlocking(Dispatchers.IO) {
                resultLoginRepository = loginRepository.refresh(RequestType.ON_PREM)
            }
        }

        return resultLoginRepository
    }

    private fun trackOnPremRequest(path: String) {
        AnalyticsTracker2.recordRequestPath(path)
        AnalyticsTracker2.logRequestPath(path)
    }

    fun refreshSessionIfRequiredObservable() : Observable<IUserSession> {
        return rxSingle(Dispatchers.IO) {
            val result = refreshSessionIfRequired()

            // The block returns a Single instead of throwing, so failure is handed to
            // convertRxSingleToObservable as a Single.error value. On success the session is read
            // after the refresh, so it reflects any refreshed state.
            if (result is LoginResult.Success) {
                Single.just(sessionManager.userSession)
            } else {
                Single.error(Exception("session refresh failed"))
            }
        }.convertRxSingleToObservable()
    }
}

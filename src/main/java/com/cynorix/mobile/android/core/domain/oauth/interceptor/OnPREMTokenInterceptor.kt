/*
 * Refreshes an expired on-prem user session before an OkHttp request is sent, and offers the same
 * check as an Rx stream. Both paths share refreshSessionIfRequired, which calls the repository
 * only when a session exists and has expired, and blocks until that refresh returns.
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
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that refreshes an expired on-prem session before the request proceeds.
 */
class OnPREMTokenInterceptor(
    internal val loginRepository: LoginRepository,
    private val sessionManager: UserSessionManager
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Runs before proceed, so the request goes out only after any needed refresh has finished.
        refreshSessionIfRequired()

        return chain.proceed(chain.request())
    }

    private fun refreshSessionIfRequired(): LoginResult {
        // Defaults to success, so a missing or unexpired session counts as success without calling
        // the repository.
        var loginResult: LoginResult = LoginResult.Success()
        if (sessionManager.isUserSessionAvailable() && sessionManager.isSessionExpired()) {
            // runBlocking holds the calling thread until refresh returns, which lets this
            // synchronous interceptor wait on the suspend call.
            runBlocking(Dispatchers.IO) {
                loginResult = loginRepository.refresh(RequestType.ON_PREM)
            }
        }
        return loginResult
    }

    fun refreshSessionIfRequiredObservable(): Observable<IUserSession> =
        rxSingle(Dispatchers.IO) {
            // A Success result yields the session manager's current session, and a Failure becomes
            // an error with a fixed message.
            when (refreshSessionIfRequired()) {
                is LoginResult.Success -> Single.just(sessionManager.userSession)
                is LoginResult.Failure -> Single.error(Exception("session refresh failed"))
            }
        }.convertRxSingleToObservable()
}

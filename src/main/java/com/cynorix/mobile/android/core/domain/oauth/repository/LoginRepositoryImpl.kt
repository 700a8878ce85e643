/*
 * Logs a user in through the login data source and turns a successful response into a stored user
 * row, a saved login id and a new session. Login, refresh and logout are suspend functions, and
 * the Observable variants run them on the IO dispatcher. A refresh runs only when the device is
 * online and the session is expired or a refresh is forced. It logs in again with the stored
 * encrypted password, one caller at a time under a mutex.
 */
package com.cynorix.mobile.android.core.domain.oauth.repository

import analytics.AnalyticsTracker
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.commons.util.JsonUtil
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager
import com.cynorix.mobile.android.core.database.dao.UserDao
import com.cynorix.mobile.android.core.database.models.UserEntity
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.LoginResult
import com.cynorix.mobile.android.core.domain.oauth.RequestType
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource
import com.cynorix.mobile.android.core.domain.oauth.model.LoginRequest
import com.cynorix.mobile.android.core.domain.oauth.model.LoginResponse
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import app.banners.ConnectivityState
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.secrets.SecretValue
import toggles.FeatureFlagChecker

class LoginRepositoryImpl(
    private val loginDataSource: LoginDataSource,
    private val loginSharedPrefManager: LoginSharedPrefManager,
    private val userDao: UserDao,
    private val sessionManager: UserSessionManager,
    private val togglesManager: FeatureFlagChecker
) : LoginRepository {

    private val TAG: String = LoginRepositoryImpl::class.java.name

    /**
     * Serializes refreshes. A caller waiting on the lock checks the expiry condition again once
     * the earlier refresh has finished.
     */
    private val lock = Mutex()

    // User
    private fun createUser(loginResponse: LoginResponse, loginRequest: LoginRequest, keepLoggedIn: Boolean): UserEntity? {
        // Copies fields from the response into a UserEntity by serializing to JSON and parsing
        // back, so only properties with matching JSON names carry over. Any parse exception yields
        // null, which the caller turns into LoginResult.Failure.
        val user = try {
            JsonUtil.gson.fromJson(JsonUtil.gson.toJson(loginResponse), UserEntity::class.java)
        } catch (e: Exception) {
            null
        }
        return user?.apply {
            username = loginRequest.userName
            setDisplayName("$firstName $lastName")
            this.keepLoggedIn = keepLoggedIn
            // A CryptoException is only logged, and the user is still returned with whatever
            // password fields the JSON copy gave it.
            try {
                val encryptedPassword = sessionManager.getEncryptedPassword(loginRequest.password)
                password = encryptedPassword
                // The same ciphertext goes into both fields, because the refresh path decrypts
                // biometricPassword to log in again.
                biometricPassword = encryptedPassword
            } catch (e: CryptoException) {
                ErrorLogger.logError(TAG, e)
            }
        }
    }

    private suspend fun createUserAndSaveToDatabase(
        loginResponse: LoginResponse,
        loginRequest: LoginRequest,
        keepLoggedIn: Boolean
    ): LoginResult {
        val user = createUser(loginResponse, loginRequest, keepLoggedIn) ?: return LoginResult.Failure()
        // Saving first gives the entity its database id, which the login id preference and the
        // session below depend on.
        saveToDatabase(loginRequest.userName, user)

        loginSharedPrefManager.setKeyLoginId(user.id)
        loginSharedPrefManager.setLastLoginTimeRefresh(true)

        sessionManager.createUserSession(user)
        return LoginResult.Success()
    }

    private suspend fun saveToDatabase(userName: String, user: UserEntity): UserEntity {
        // Matches by username rather than id, so a returning user keeps their existing row id and
        // is updated instead of duplicated.
        val existingUser = userDao.getUserByUsername(userName)
        return if (existingUser != null) {
            user.apply {
                id = existingUser.id
            }.also {
                userDao.update(it)
            }
        } else {
            user.apply {
                // The id returned by insert is assigned back onto the entity.
                id = userDao.insert(user)
            }
        }
    }

    // Login
    private suspend fun doLogin(userName: String, lastName: String, password: String?, keepLoggedIn: Boolean): LoginResult {
        val loginRequest = LoginRequest(userName, lastName, password)
        val response = loginDataSource.login(loginRequest)
        // The session manager is told of authentication only for a Success, including a Success
        // reached through refresh.
        return processResponse(response, loginRequest, keepLoggedIn).also {
            if (it is LoginResult.Success) {
                sessionManager.userAuthenticated()
            }
        }
    }

    private suspend fun processResponse(
        response: ApiResult<LoginResponse, NetworkError>, loginRequest: LoginRequest, keepLoggedIn: Boolean
    ): LoginResult {
        return when (response) {
            is SuccessResult -> {
                // A success with null data fails with no message, just as an error with a null
                // error body does.
                response.data?.let { loginResponse ->
                    createUserAndSaveToDatabase(loginResponse, loginRequest, keepLoggedIn)
                } ?: LoginResult.Failure()
            }

            is ErrorResult -> {
                response.error?.let { loginError ->
                    LoginResult.Failure(loginError.errorMessage)
                } ?: LoginResult.Failure()
            }

            else -> LoginResult.Failure()
        }
    }

    // Region: LoginRepository Implementation
    override suspend fun login(
        userName: String,
        lastName: String,
        password: SecretValue,
        keepLoggedIn: Boolean,
        forceOneClickSign: Boolean
    ): LoginResult {
        // The secret is unwrapped to its raw value here, so the layers below receive a nullable
        // String.
        return doLogin(userName, lastName, password.value, keepLoggedIn)
    }

    override fun loginObservable(
        userName: String,
        lastName: String,
        password: SecretValue,
        keepLoggedIn: Boolean
    ): Observable<LoginResult> {
        // The suspend login runs inside rxSingle on the IO dispatcher, and its result is wrapped
        // in a Single and converted to an Observable.
        return rxSingle(Dispatchers.IO) {
            Single.just(login(userName, lastName, password, keepLoggedIn))
        }.convertRxSingleToObservable()
    }

    override suspend fun logout(): Boolean {
        // The Throwable is passed so the breadcrumb carries a stack trace of where logout was
        // triggered.
        AnalyticsTracker.addBreadCrumb(TAG, "LoginBFF Logout", Throwable("LoginBFF Logout"))
        // Success is judged only by the result type, and the response body is ignored.
        return when (loginDataSource.launchLogOutRequest()) {
            is SuccessResult -> true
            is ErrorResult -> false
        }
    }

    override fun logoutObservable(): Observable<Boolean> {
        return rxSingle(Dispatchers.IO) {
            Single.just(logout())
        }.convertRxSingleToObservable()
    }

    override suspend fun refresh(requestType: RequestType, isBiometric: Boolean, isForceRefresh: Boolean, forceOneClickSign: Boolean): LoginResult {
        // Defaults to Success. When offline, or when the session is neither expired nor
        // force-refreshed, no network call happens and Success is returned.
        var loginResult: LoginResult = LoginResult.Success()
        if (ConnectivityState.getInstance().isOnline()) {
            lock.withLock {
                // Refresh session if forceRefresh is set to true or if session is expired
                // by calling the refresh method.
                if (isForceRefresh || sessionManager.isSessionExpired()) {
                    loginResult = refresh(isBiometric)
                }
            }
        }
        return loginResult
    }

    override suspend fun startCookieLessFlow(): String? {
        // Always returns null.
        return null
    }

    private suspend fun refresh(isBiometric: Boolean): LoginResult {
        return when (val userSessionData = sessionManager.getUserSession()) {
            is IUserSession -> {

                // A silent re-login is allowed only when the user chose to stay logged in or the
                // caller is biometric. Otherwise the session manager is told that authentication
                // failed.
                if (userSessionData.keepLoggedIn || isBiometric) {
                    // Decrypts biometricPassword, the field createUser filled with the encrypted
                    // login password.
                    val password = sessionManager.getDecryptedPassword(userSessionData.biometricPassword)
                    // Passes the stored keepLoggedIn flag on, so the rewritten user row keeps the
                    // user's original choice.
                    doLogin(userSessionData.username, userSessionData.lastName, password, userSessionData.keepLoggedIn)
                } else {
                    sessionManager.authenticationFailed()
                    LoginResult.Failure()
                }
            }

            else -> {
                // With no stored session this fails without notifying the session manager, unlike
                // the branch above.
                LoginResult.Failure()
            }
        }
    }


}

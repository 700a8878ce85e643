/*
 * Keeps the signed-in user's in-memory session and authentication state, and passes token,
 * password, fingerprint and login-time storage through to LoginSharedPrefManager and user rows
 * through to UserDao. initializeUserSession reads the stored user id and loads that row. Depending
 * on isUserPersisted, it then either installs the row as the in-memory session or tears everything
 * down through clearSession. clearSession reads the session's smNumber before clearUserSession
 * drops it, so the session must still be set when it starts. Authentication state is published
 * through a StateFlow that starts as NOT_AUTHENTICATED and is changed by clearSession,
 * userAuthenticated, authenticationFailed and resetUserAuthState.
 */
package com.cynorix.mobile.android.core.domain.oauth

import android.content.Context
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException
import com.cynorix.mobile.android.core.commons.oauth.JwtUtils
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager
import com.cynorix.mobile.android.core.database.dao.UserDao
import com.cynorix.mobile.android.core.database.models.UserEntity
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.rxSingle
import unnamed.ScreenFlagHolder

class UserSessionManagerImpl(
  private val loginSharedPrefManager: LoginSharedPrefManager,
  private var cdpManager: CdpManager,
  private val userDao: UserDao,
  private val context: Context
) : UserSessionManager {

  /**
   * Volatile so a value written on one thread is seen by readers on other threads; these flags are
   * held only in this object and are read back by their getters.
   */
  @Volatile
  private var canShopInMilesForBusinessBooking: Boolean = false

  @Volatile
  private var hasLyftAffiliation: Boolean = false

  /**
   * Null means no session; it is set by createUserSession, cleared by clearUserSession, and read
   * by getUserId, isUserSessionAvailable and clearSession.
   */
  @Volatile
  private var userSession: IUserSession? = null

  private var sessionForceRefreshed = AtomicBoolean(false)
  /**
   * Collectors see NOT_AUTHENTICATED until userAuthenticated or authenticationFailed emits.
   */
  private val _authStateFlow = MutableStateFlow(AuthState.NOT_AUTHENTICATED)

  /**
   * Determines if the user should be persisted based on the login type and user credentials.
   *
   * This function checks the persistence conditions for a user session, taking into account:
   * - Whether remember me authentication is being used (OAuth)
   * - Whether a valid password is stored and the keep logged in flag is enabled
   * - The biometric password availability and preference settings
   *
   * @param user The user session containing authentication credentials and preferences
   * @param isOAuthLogin Whether the login is using remember me authentication (OAuth)
   * @return true if the user should be persisted (data is kept), false otherwise (data is cleared)
   */
  private fun isUserPersisted(
    user: IUserSession,
    isOAuthLogin: Boolean
  ): Boolean {
    // An OAuth login persists only while a remember-me token is stored. Otherwise either a
    // non-empty password with keepLoggedIn, or a non-empty biometric password with the biometric
    // preference on, is enough. For example, an empty password with keepLoggedIn true still
    // persists if the biometric pair holds.
    return if (isOAuthLogin) {
      loginSharedPrefManager.isRememberMeTokenAvailable
    } else {
      val isKeepLoggedInPreferenceEnabled = !user.password.isNullOrEmpty() && user.keepLoggedIn
      val isBiometricPasswordAvailable =
        !user.biometricPassword.isNullOrEmpty() && loginSharedPrefManager.isBiometricUserPreferenceEnabled()
      isKeepLoggedInPreferenceEnabled || isBiometricPasswordAvailable
    }
  }

  override fun setOAuthAccessToken(accessToken: String) {
    loginSharedPrefManager.setOAuthAccessToken(accessToken)
  }

  override fun getOAuthAccessToken(): String {
    // Reads the value back by its key, while the setter goes through a dedicated method.
    return loginSharedPrefManager.getPlainText("KEY_DEFAULT_ACCESS_TOKEN")
  }

  override fun setRememberMeToken(rememberMeToken: String) {
    loginSharedPrefManager.setRememberMeToken(rememberMeToken)
  }

  override fun getRememberMeToken(): String {
    return loginSharedPrefManager.getPlainText("KEY_REMEMBER_ME_TOKEN")
  }

  override fun setLastLoginTimeRefresh(isUseNowTime: Boolean) {
    loginSharedPrefManager.setLastLoginTimeRefresh(isUseNowTime)
  }

  override fun getLastLoginTimeStamp(): Long {
    return loginSharedPrefManager.lastLoginTimeStamp
  }

  override fun setFingerprint(fingerprint: String?) {
    loginSharedPrefManager.setFingerprint(fingerprint)
  }

  override fun getFingerprint(): String {
    return loginSharedPrefManager.getPlainText("KEY_FINGERPRINT")
  }

  override fun isRememberMeTokenAvailable(): Boolean {
    return loginSharedPrefManager.isRememberMeTokenAvailable
  }

  override fun getDecryptedPassword(password: String?): String {
    return loginSharedPrefManager.getPlainTextForPassword(context, password)
  }

  @Throws(CryptoException::class)
  override fun getEncryptedPassword(password: String?): String {
    // Can throw CryptoException, and only the encryptedValue of the returned map is given back.
    val encryptedMap = loginSharedPrefManager.getRSADecryptedPassword(context, password)
    return encryptedMap.encryptedValue
  }

  override fun setKeyLoginId(userId: Long) {
    loginSharedPrefManager.setKeyLoginId(userId)
  }

  /**
   * Drops the stored user id along with the tokens, with no condition, whereas clearSession does
   * so only when the biometric preference is off.
   */
  override fun removeOAuthTokens() {
    loginSharedPrefManager.removeOAuthTokens()
    loginSharedPrefManager.clearUserId()
  }

  override fun isBiometricPromptDisplayed(): Boolean {
    return loginSharedPrefManager.isBiometricPromptDisplayed()
  }

  override fun setBiometricPromptDisplayed(hasDisplayed: Boolean) {
    loginSharedPrefManager.setBiometricPromptDisplayed(hasDisplayed)
  }

  override fun setCanShopInMilesForBusinessBooking(canShopInMilesForBusinessBooking: Boolean) {
    this.canShopInMilesForBusinessBooking = canShopInMilesForBusinessBooking
  }

  override fun canShopInMilesForBusinessBooking(): Boolean {
    return canShopInMilesForBusinessBooking
  }

  override fun setHasLyftAffiliation(hasLyftAffiliation: Boolean) {
    this.hasLyftAffiliation = hasLyftAffiliation
  }

  override fun hasLyftAffiliation(): Boolean {
    return hasLyftAffiliation
  }

  override fun clearSessionCompletable(): Completable {
    // Runs clearSession on the IO dispatcher and completes when it finishes; an exception from it
    // ends the Completable in error.
    return Completable.fromSingle(rxSingle(Dispatchers.IO) {
      clearSession()
    })
  }

  override suspend fun clearSession() {
    // Must run before clearUserSession below, because the smNumber is read from the in-memory
    // session. With no session or no smNumber, the cdp and cache clearing is skipped.
    userSession?.smNumber?.let {
      cdpManager.clearUser(it)
      DorleFen.clearCache(context, it)
    }
    // tokens and the stored user are kept while the biometric preference is enabled
    if (!loginSharedPrefManager.isBiometricUserPreferenceEnabled()) {
      loginSharedPrefManager.removeOAuthTokens()
      loginSharedPrefManager.clearUserId()
      userDao.delete()
    }
    // These steps run whether or not the biometric preference kept the tokens, so in both cases
    // the access token and login time are reset and the auth state ends as NOT_AUTHENTICATED.
    loginSharedPrefManager.resetLastLoginTimeRefresh()
    loginSharedPrefManager.removeAccessToken()
    clearUserSession()
    _authStateFlow.emit(AuthState.NOT_AUTHENTICATED)
  }

  override fun saveUserStatus(isUserStatusSaved: Boolean) {
    // checkIfUserStatusSaved reads this flag back.
    ScreenFlagHolder.setEnabled(isUserStatusSaved)
  }

  override suspend fun getUserStatus(): String {
    // Builds a new ScreenFlagHolder from the context on each call and returns its tag.
    return ScreenFlagHolder(context).tag
  }

  override fun checkIfUserStatusSaved(): Boolean {
    return ScreenFlagHolder.isEnabled()
  }

  override suspend fun resetUserAuthState() {
    // Sets the value directly, while the other state changes call emit; on a StateFlow both
    // replace the current value.
    _authStateFlow.value = AuthState.NOT_AUTHENTICATED
  }

  override fun getAuthStateFlow(): StateFlow<AuthState> = _authStateFlow
  override fun setSessionForceRefreshed(sessionForceRefreshed: Boolean) {
    this.sessionForceRefreshed.set(sessionForceRefreshed)
  }

  override suspend fun userAuthenticated() {
    _authStateFlow.emit(AuthState.AUTHENTICATED)
  }

  override suspend fun authenticationFailed() {
    _authStateFlow.emit(AuthState.AUTHENTICATION_FAILED)
  }

  override fun updateUserPassword(password: String): Observable<Boolean> {
    return rxSingle(Dispatchers.IO) {
      try {
        // Updates the row for the stored user id, not the in-memory session's id. Any failure is
        // rethrown as an IllegalStateException carrying the original message text.
        userDao.updatePassword(loginSharedPrefManager.userId, password)
        Single.just(true)
      } catch (e: Exception) {
        throw IllegalStateException(Exception(e.message).toString())
      }
    }.convertRxSingleToObservable()
  }

  override fun updateUserName(userName: String): Observable<Boolean> {
    return rxSingle(Dispatchers.IO) {
      try {
        // Same pattern as updateUserPassword: keyed by the stored user id, with failures rethrown
        // as IllegalStateException.
        userDao.updateUsername(loginSharedPrefManager.userId, userName)
        Single.just(true)
      } catch (e: Exception) {
        throw IllegalStateException(Exception(e.message).toString())
      }
    }.convertRxSingleToObservable()
  }

  override suspend fun addUserToDatabase(user: UserEntity): Long {
    return userDao.insert(user)
  }

  override suspend fun getUserFromDatabase(userId: Long): UserEntity? {
    return userDao.getUser(userId)
  }

  override suspend fun initializeUserSession(isOAuthLogin: Boolean) {
    val userId = loginSharedPrefManager.userId
    val user = getUserFromDatabase(userId)

    // With no row for the stored id, nothing happens: no session is created and clearSession is
    // not called.
    user?.let {
      if (isUserPersisted(it, isOAuthLogin)) {
        loginSharedPrefManager.resetLastLoginTimeRefresh()
        createUserSession(it)
      } else {
        // A stored user that does not qualify is wiped. If no session was set before, clearSession
        // skips the cdp and cache clearing.
        clearSession()
      }
    }
  }

  override fun getUserId(): Long {
    // Returns 0 when no session is set.
    return userSession?.id ?: DEFAULT_LONG
  }

  override fun isSessionExpired(): Boolean {
    val lastLoginTimeStamp = getLastLoginTimeStamp()
    // A zero or negative timestamp counts as expired without checking the clock.
    if (lastLoginTimeStamp <= 0) {
      return true
    }

    val currentTime = System.currentTimeMillis()
    // 29 minutes in milliseconds: 29 * 60 * 1000 = 1,740,000. A login 1,740,000 ms ago is expired,
    // and one 1,739,999 ms ago is not.
    val sessionActivityThreshold = 29L * 60 * 1000
    val timeElapsed = currentTime - lastLoginTimeStamp

    return timeElapsed >= sessionActivityThreshold
  }

  override fun createUserSession(user: IUserSession?) {
    // Replaces any existing session; passing null has the same effect as clearUserSession.
    userSession = user
  }

  override fun isUserSessionAvailable(): Boolean {
    return userSession != null
  }

  override fun isTokenExpired(): Boolean {
    val accessToken = getOAuthAccessToken()
    // Reads the stored access token and leaves the expiry decision to JwtUtils.
    return JwtUtils.isTokenExpired(accessToken)
  }

  override fun getUserSession(): IUserSession? {
    return userSession
  }

  override fun clearUserSession() {
    userSession = null
  }

  companion object {
    private const val DEFAULT_LONG = 0L
  }
}

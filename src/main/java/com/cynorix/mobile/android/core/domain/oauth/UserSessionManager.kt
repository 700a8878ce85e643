/*
 * Merges the auth state, session, token, expiry, preference, miles and database contracts into one
 * interface, plus account updates.
 */
package com.cynorix.mobile.android.core.domain.oauth

import io.reactivex.Observable

/**
 * UserSessionManager manages the session data and storage, securing user credentials.
 */
interface UserSessionManager : UserAuthState, UserSession, TokenManager, SessionExpiry,
    UserPreferences, MilesEligibility, UserDatabaseHelper {
    /**
     * Password and name updates return an Observable of Boolean rather than suspending, unlike
     * initializeUserSession.
     */
    fun updateUserPassword(password: String): Observable<Boolean>
    fun updateUserName(userName: String): Observable<Boolean>
    fun hasLyftAffiliation(): Boolean
    fun setHasLyftAffiliation(hasLyftAffiliation: Boolean)
    suspend fun initializeUserSession(isOAuthLogin: Boolean)
    fun setKeyLoginId(userId: Long)
}

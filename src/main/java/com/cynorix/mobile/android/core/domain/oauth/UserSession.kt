/*
 * Session lifecycle: create from an IUserSession, check availability, and clear it by plain call,
 * suspend call or RxJava Completable.
 */
package com.cynorix.mobile.android.core.domain.oauth

import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import io.reactivex.Completable

interface UserSession : CurrentUserSession {
    fun clearUserSession()
    suspend fun clearSession()
    fun isUserSessionAvailable(): Boolean
    fun createUserSession(user: IUserSession?)
    fun clearSessionCompletable(): Completable
}

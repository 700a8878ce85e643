package com.cynorix.mobile.android.login.core

import android.content.Context
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.login.exceptions.DatabaseOperationException
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxObservable

/**
 * The stored login user, as the login screens and presenters read it: the app's user database,
 * kept by its UserSessionManager.
 */
class LoginUserRepository(private val context: Context) {

    /**
     * The stored user with this id as a session, delivered on the main thread; a missing user
     * ends the stream with DatabaseOperationException.
     */
    fun loadUserSession(userId: Long): Observable<IUserSession> =
        rxObservable<IUserSession>(Dispatchers.IO) {
            val sessionManager = EntryPointAccessors.fromApplication(
                context.applicationContext, DomainEntryPoints::class.java
            ).userSessionManager()
            send(sessionManager.getUserFromDatabase(userId) ?: throw DatabaseOperationException())
        }.observeOn(AndroidSchedulers.mainThread())
}

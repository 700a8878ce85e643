package com.cynorix.mobile.android.login.core

import android.content.Context
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.login.exceptions.DatabaseOperationException
import com.cynorix.mobile.android.login.models.entity.User
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
            send(sessionManager().getUserFromDatabase(userId) ?: throw DatabaseOperationException())
        }.observeOn(AndroidSchedulers.mainThread())

    /** Stores the user on an io thread and emits it with the id of its stored row. */
    fun storeUser(user: User): Observable<User> =
        rxObservable<User>(Dispatchers.IO) { send(insert(user)) }

    /** Stores the user on the calling thread and returns it with the id of its stored row. */
    fun storeUserSync(user: User): User = runBlocking { insert(user) }

    private suspend fun insert(user: User): User {
        user.id = sessionManager().addUserToDatabase(user)
        return user
    }

    private fun sessionManager() = EntryPointAccessors.fromApplication(
        context.applicationContext, DomainEntryPoints::class.java
    ).userSessionManager()
}

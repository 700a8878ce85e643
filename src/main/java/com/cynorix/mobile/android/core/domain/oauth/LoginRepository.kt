/*
 * Declares login, logout and refresh, each as a coroutine suspend function; login and logout also
 * come as RxJava Observables emitting the same result types.
 */
package com.cynorix.mobile.android.core.domain.oauth

import io.reactivex.Observable
import app.secrets.SecretValue

interface LoginRepository {

    /**
     * keepLoggedIn defaults to true here, but loginObservable gives it no default.
     */
    suspend fun login(
        userName: String,
        lastName: String,
        password: SecretValue,
        keepLoggedIn: Boolean = true,
        forceOneClickSign: Boolean = false
    ): LoginResult

    fun loginObservable(
        userName: String,
        lastName: String,
        password: SecretValue,
        keepLoggedIn: Boolean,
    ): Observable<LoginResult>

    suspend fun logout(): Boolean

    fun logoutObservable(): Observable<Boolean>

    /**
     * With every default taken, refresh() targets RequestType.AWS with all flags false.
     */
    suspend fun refresh(
        requestType: RequestType = RequestType.AWS,
        isBiometric: Boolean = false,
        isForceRefresh: Boolean = false,
        forceOneClickSign: Boolean = false
    ): LoginResult

    suspend fun startCookieLessFlow(): String?
}

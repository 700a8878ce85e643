/*
 * Hilt entry point that lets code outside constructor injection fetch four shared domain objects
 * from the dependency graph.
 */
package com.cynorix.mobile.android.core.domain.injection

import com.cynorix.mobile.android.core.commons.concierge.ConciergeService
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.components.SingletonComponent

/**
 * Installing in both the singleton and ViewModel components makes it reachable through either;
 * each getter returns the graph's binding for that type, such as the singleton
 * SessionCookieInterceptor.
 */
@EntryPoint
@InstallIn(SingletonComponent::class, ViewModelComponent::class)
interface DomainEntryPoints {
    fun userSessionManager(): UserSessionManager
    fun loginRepository(): LoginRepository
    fun conciergeService(): ConciergeService
    fun sessionCookieInterceptor(): SessionCookieInterceptor
}

/*
 * Hilt module that creates three OkHttp token and session interceptors, each a singleton built
 * from the shared LoginRepository and UserSessionManager. LoginRepository resolves through the
 * binding in RepositoryModule, and UserSessionManager through DomainModule.
 */
package com.cynorix.mobile.android.core.domain.injection

import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.oauth.interceptor.AWSTokenInterceptor
import com.cynorix.mobile.android.core.domain.oauth.interceptor.OnPREMTokenInterceptor
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import toggles.FeatureFlagChecker

@Module
@InstallIn(SingletonComponent::class)
class InterceptorsModule {

    @Provides
    @Singleton
    fun getAWSTokenInterceptor(
        loginRepository: LoginRepository,
        sessionManager: UserSessionManager,
        togglesManager: FeatureFlagChecker
    ): AWSTokenInterceptor {
        // Only this interceptor also receives the FeatureFlagChecker. The arguments are
        // positional, so their order must match the constructor.
        return AWSTokenInterceptor(loginRepository,sessionManager,togglesManager)
    }

    @Provides
    @Singleton
    fun getSessionCookieInterceptor(
        loginRepository: LoginRepository,
        sessionManager: UserSessionManager,
    ): SessionCookieInterceptor {
        return SessionCookieInterceptor(loginRepository,sessionManager)
    }

    @Provides
    @Singleton
    fun getOnPREMTokenInterceptor(
        loginRepository: LoginRepository,
        sessionManager: UserSessionManager,
    ): OnPREMTokenInterceptor {
        return OnPREMTokenInterceptor(loginRepository, sessionManager)
    }
}

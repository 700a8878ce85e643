/*
 * Supplies a SessionCookieInterceptor from a held InterceptorsModule object, using a
 * LoginRepository and a UserSessionManager. Both providers are read anew on each get() and handed
 * to the module, whose result is null-checked. create() returns a new factory each time.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor;

import dagger.internal.Preconditions;

import inject.Provider;

public final class InterceptorsModule_GetSessionCookieInterceptorFactory implements Provider {
    /**
     * The same module object serves every get(), so any state it keeps is shared by the
     * interceptors it builds.
     */
    private final InterceptorsModule module;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<UserSessionManager> sessionManagerProvider;

    public InterceptorsModule_GetSessionCookieInterceptorFactory(InterceptorsModule module,
        Provider<LoginRepository> loginRepositoryProvider, Provider<UserSessionManager> sessionManagerProvider) {
        this.module = module;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public SessionCookieInterceptor get() {
        // The login repository is resolved before the session manager, following Java's
        // left-to-right argument evaluation.
        return getSessionCookieInterceptor(module, loginRepositoryProvider.get(), sessionManagerProvider.get());
    }

    public static InterceptorsModule_GetSessionCookieInterceptorFactory create(InterceptorsModule module,
        Provider<LoginRepository> loginRepositoryProvider, Provider<UserSessionManager> sessionManagerProvider) {
        return new InterceptorsModule_GetSessionCookieInterceptorFactory(module, loginRepositoryProvider,
            sessionManagerProvider);
    }

    public static SessionCookieInterceptor getSessionCookieInterceptor(InterceptorsModule instance,
        LoginRepository loginRepository, UserSessionManager sessionManager) {
        // checkNotNullFromProvides returns the interceptor unchanged or throws
        // NullPointerException if the module produced null.
        return Preconditions.checkNotNullFromProvides(instance.getSessionCookieInterceptor(loginRepository,
            sessionManager));
    }
}

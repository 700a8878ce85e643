/*
 * Supplies an AWSTokenInterceptor by calling getAWSTokenInterceptor on a specific
 * InterceptorsModule object, unlike the DomainModule factories, which use a static INSTANCE. The
 * module reference and three providers are fixed at construction. Each get() pulls a
 * LoginRepository, a UserSessionManager and a FeatureFlagChecker from them and passes all three to
 * the module. create() makes a new factory per call.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.AWSTokenInterceptor;

import dagger.internal.Preconditions;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class InterceptorsModule_GetAWSTokenInterceptorFactory implements Provider {
    /**
     * The module object is held directly rather than through a provider, so every interceptor
     * comes from that same module.
     */
    private final InterceptorsModule module;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<UserSessionManager> sessionManagerProvider;

    private final Provider<FeatureFlagChecker> togglesManagerProvider;

    public InterceptorsModule_GetAWSTokenInterceptorFactory(InterceptorsModule module,
        Provider<LoginRepository> loginRepositoryProvider, Provider<UserSessionManager> sessionManagerProvider,
        Provider<FeatureFlagChecker> togglesManagerProvider) {
        this.module = module;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.togglesManagerProvider = togglesManagerProvider;
    }

    @Override
    public AWSTokenInterceptor get() {
        // Providers are read left to right (login repository, session manager, flag checker) on
        // each call, so the dependencies are resolved lazily and may differ between calls if the
        // providers do.
        return getAWSTokenInterceptor(module, loginRepositoryProvider.get(), sessionManagerProvider.get(),
            togglesManagerProvider.get());
    }

    public static InterceptorsModule_GetAWSTokenInterceptorFactory create(InterceptorsModule module,
        Provider<LoginRepository> loginRepositoryProvider, Provider<UserSessionManager> sessionManagerProvider,
        Provider<FeatureFlagChecker> togglesManagerProvider) {
        return new InterceptorsModule_GetAWSTokenInterceptorFactory(module, loginRepositoryProvider,
            sessionManagerProvider, togglesManagerProvider);
    }

    public static AWSTokenInterceptor getAWSTokenInterceptor(InterceptorsModule instance,
        LoginRepository loginRepository, UserSessionManager sessionManager, FeatureFlagChecker togglesManager) {
        // The module is passed in explicitly so this static path can be used with any
        // InterceptorsModule; a null interceptor from it raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.getAWSTokenInterceptor(loginRepository,
            sessionManager, togglesManager));
    }
}

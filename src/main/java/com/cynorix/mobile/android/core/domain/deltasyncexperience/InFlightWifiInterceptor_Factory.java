/*
 * Builds InFlightWifiInterceptor objects, each given a UserSessionManager taken from the stored
 * provider at the moment get() runs rather than when the factory is made.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.Provider;

public final class InFlightWifiInterceptor_Factory implements Provider {
    private final Provider<UserSessionManager> sessionManagerProvider;

    public InFlightWifiInterceptor_Factory(Provider<UserSessionManager> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public InFlightWifiInterceptor get() {
        // A new interceptor is built on every call; whether they share one session manager depends
        // on what the supplied provider returns.
        return newInstance(sessionManagerProvider.get());
    }

    public static InFlightWifiInterceptor_Factory create(
            Provider<UserSessionManager> sessionManagerProvider) {
        return new InFlightWifiInterceptor_Factory(sessionManagerProvider);
    }

    public static InFlightWifiInterceptor newInstance(UserSessionManager sessionManager) {
        return new InFlightWifiInterceptor(sessionManager);
    }
}

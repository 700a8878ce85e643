/*
 * Supplies the LoginDataSource from DomainModule.INSTANCE, passing in a FeatureFlagChecker.
 * create() makes a new factory around the given provider each time, with no shared instance, and
 * each get() asks the module again.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource;

import dagger.internal.Preconditions;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class DomainModule_GetLoginDataSourceFactory implements Provider {
    private final Provider<FeatureFlagChecker> togglesManagerProvider;

    public DomainModule_GetLoginDataSourceFactory(Provider<FeatureFlagChecker> togglesManagerProvider) {
        this.togglesManagerProvider = togglesManagerProvider;
    }

    @Override
    public LoginDataSource get() {
        // The flag checker is fetched from its provider on every get(), so the module receives
        // whatever that provider returns at that moment.
        return getLoginDataSource(togglesManagerProvider.get());
    }

    public static DomainModule_GetLoginDataSourceFactory create(
            Provider<FeatureFlagChecker> togglesManagerProvider) {
        return new DomainModule_GetLoginDataSourceFactory(togglesManagerProvider);
    }

    public static LoginDataSource getLoginDataSource(FeatureFlagChecker togglesManager) {
        // A null data source from the module raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getLoginDataSource(togglesManager));
    }
}

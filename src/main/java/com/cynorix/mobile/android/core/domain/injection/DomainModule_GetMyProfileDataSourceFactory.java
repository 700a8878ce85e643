/*
 * Supplies the MyProfileDataSource from DomainModule.INSTANCE, handing it an Android Context.
 * create() returns a new factory holding the context provider, and each get() reads that provider
 * and calls the module again.
 */
package com.cynorix.mobile.android.core.domain.injection;

import android.content.Context;

import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetMyProfileDataSourceFactory implements Provider {
    private final Provider<Context> contextProvider;

    public DomainModule_GetMyProfileDataSourceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MyProfileDataSource get() {
        // The Context is looked up only when get() runs, not when the factory is built.
        return getMyProfileDataSource(contextProvider.get());
    }

    public static DomainModule_GetMyProfileDataSourceFactory create(
            Provider<Context> contextProvider) {
        return new DomainModule_GetMyProfileDataSourceFactory(contextProvider);
    }

    public static MyProfileDataSource getMyProfileDataSource(Context context) {
        // checkNotNullFromProvides turns a null module result into NullPointerException.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getMyProfileDataSource(context));
    }
}

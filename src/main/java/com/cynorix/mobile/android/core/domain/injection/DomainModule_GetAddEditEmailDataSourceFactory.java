/*
 * Supplies the AddEditEmailDataSource built by DomainModule.INSTANCE through a lazily created
 * singleton factory. Each get() goes through the static method to the module again and caches
 * nothing.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.profile.AddEditEmailDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetAddEditEmailDataSourceFactory implements Provider {

    @Override
    public AddEditEmailDataSource get() {
        return getAddEditEmailDataSource();
    }

    public static DomainModule_GetAddEditEmailDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static AddEditEmailDataSource getAddEditEmailDataSource() {
        // A null result from the module is turned into a NullPointerException here instead of
        // being handed to the caller.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getAddEditEmailDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetAddEditEmailDataSourceFactory INSTANCE = new
            DomainModule_GetAddEditEmailDataSourceFactory();

        static DomainModule_GetAddEditEmailDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

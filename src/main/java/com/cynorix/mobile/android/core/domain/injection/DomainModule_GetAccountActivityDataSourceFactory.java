/*
 * Supplies the AccountActivityDataSource built by DomainModule.INSTANCE through one shared factory
 * with no state. get() defers to the static method, which asks the module on every call, so
 * whether callers share one data source is decided by the module alone.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.accountactivity.AccountActivityDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetAccountActivityDataSourceFactory implements Provider {

    @Override
    public AccountActivityDataSource get() {
        return getAccountActivityDataSource();
    }

    public static DomainModule_GetAccountActivityDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static AccountActivityDataSource getAccountActivityDataSource() {
        // checkNotNullFromProvides passes the module's result through unchanged, or throws
        // NullPointerException if it was null.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getAccountActivityDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetAccountActivityDataSourceFactory INSTANCE =
            new DomainModule_GetAccountActivityDataSourceFactory();

        static DomainModule_GetAccountActivityDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

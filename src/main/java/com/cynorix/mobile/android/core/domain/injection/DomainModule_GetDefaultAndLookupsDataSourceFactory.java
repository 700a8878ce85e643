/*
 * Supplies the DefaultAndLookupsDataSource from DomainModule.INSTANCE through a singleton factory
 * with no dependencies. get() only forwards to the static method, so both paths behave alike and
 * cache nothing.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.booking.DefaultAndLookupsDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetDefaultAndLookupsDataSourceFactory implements Provider {

    @Override
    public DefaultAndLookupsDataSource get() {
        return getDefaultAndLookupsDataSource();
    }

    public static DomainModule_GetDefaultAndLookupsDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static DefaultAndLookupsDataSource getDefaultAndLookupsDataSource() {
        // If the module method returns null, checkNotNullFromProvides throws NullPointerException;
        // otherwise the same object is returned.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getDefaultAndLookupsDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetDefaultAndLookupsDataSourceFactory INSTANCE =
            new DomainModule_GetDefaultAndLookupsDataSourceFactory();

        static DomainModule_GetDefaultAndLookupsDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

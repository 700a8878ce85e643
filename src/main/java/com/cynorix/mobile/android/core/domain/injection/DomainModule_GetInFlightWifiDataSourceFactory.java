/*
 * Supplies the InFlightWifiDataSource as built by DomainModule.INSTANCE, unlike
 * InFlightWifiDataSource_Factory, which constructs one directly. create() returns one shared
 * factory, and each get() asks the module again.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.deltasyncexperience.InFlightWifiDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetInFlightWifiDataSourceFactory implements Provider {

    @Override
    public InFlightWifiDataSource get() {
        return getInFlightWifiDataSource();
    }

    public static DomainModule_GetInFlightWifiDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static InFlightWifiDataSource getInFlightWifiDataSource() {
        // The module's value is returned unchanged unless it is null, in which case
        // NullPointerException is thrown.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getInFlightWifiDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetInFlightWifiDataSourceFactory INSTANCE =
            new DomainModule_GetInFlightWifiDataSourceFactory();

        static DomainModule_GetInFlightWifiDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

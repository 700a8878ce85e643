/*
 * Supplies the CatalogDataSource from DomainModule.INSTANCE's flight booking catalog method, using
 * one shared factory with no state. Each get() goes through the static method and asks the module
 * again.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.booking.CatalogDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetFlightBookingCatalogDataSourceFactory implements Provider {

    @Override
    public CatalogDataSource get() {
        return getFlightBookingCatalogDataSource();
    }

    public static DomainModule_GetFlightBookingCatalogDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static CatalogDataSource getFlightBookingCatalogDataSource() {
        // Non-null results pass through untouched; a null one raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getFlightBookingCatalogDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetFlightBookingCatalogDataSourceFactory INSTANCE =
            new DomainModule_GetFlightBookingCatalogDataSourceFactory();

        static DomainModule_GetFlightBookingCatalogDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

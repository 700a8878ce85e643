/*
 * Supplies the ConciergeDataSource made by DomainModule.INSTANCE. It uses one shared factory with
 * no fields, and get() and the static method both reach the module on each call.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.concierge.datasource.ConciergeDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetConciergeDataSourceFactory implements Provider {

    @Override
    public ConciergeDataSource get() {
        return getConciergeDataSource();
    }

    public static DomainModule_GetConciergeDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static ConciergeDataSource getConciergeDataSource() {
        // The module's result is null-checked on the way out, so a null provision surfaces as
        // NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getConciergeDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetConciergeDataSourceFactory INSTANCE = new
            DomainModule_GetConciergeDataSourceFactory();

        static DomainModule_GetConciergeDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

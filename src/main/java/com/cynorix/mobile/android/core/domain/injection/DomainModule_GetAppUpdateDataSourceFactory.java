/*
 * Supplies the AppUpdateDataSource that DomainModule.INSTANCE builds. create() returns one shared
 * factory, and each get() calls the module afresh through the static method.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.appupdate.datasource.AppUpdateDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetAppUpdateDataSourceFactory implements Provider {

    @Override
    public AppUpdateDataSource get() {
        return getAppUpdateDataSource();
    }

    public static DomainModule_GetAppUpdateDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static AppUpdateDataSource getAppUpdateDataSource() {
        // A null from the module fails here with NullPointerException; any other value is returned
        // as is.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getAppUpdateDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetAppUpdateDataSourceFactory INSTANCE =
            new DomainModule_GetAppUpdateDataSourceFactory();

        static DomainModule_GetAppUpdateDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

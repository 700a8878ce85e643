/*
 * Supplies the GoogleWalletDataSource that DomainModule.INSTANCE creates, using one shared factory
 * with no state. Any reuse of data sources between calls is up to the module, since each get()
 * goes back to it.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.googlewallet.GoogleWalletDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetGoogleWalletDataSourceFactory implements Provider {

    @Override
    public GoogleWalletDataSource get() {
        return getGoogleWalletDataSource();
    }

    public static DomainModule_GetGoogleWalletDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static GoogleWalletDataSource getGoogleWalletDataSource() {
        // A null provision is rejected here with NullPointerException rather than returned.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getGoogleWalletDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetGoogleWalletDataSourceFactory INSTANCE = new
            DomainModule_GetGoogleWalletDataSourceFactory();

        static DomainModule_GetGoogleWalletDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

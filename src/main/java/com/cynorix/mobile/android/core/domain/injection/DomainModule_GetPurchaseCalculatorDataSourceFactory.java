package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.purchasecalculator.datasource.PurchaseCalculatorDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

/**
 * Binding with no inputs: one shared factory, and each get() calls DomainModule.INSTANCE again,
 * with nothing cached.
 */
public final class DomainModule_GetPurchaseCalculatorDataSourceFactory implements Provider {

    @Override
    public PurchaseCalculatorDataSource get() {
        return getPurchaseCalculatorDataSource();
    }

    public static DomainModule_GetPurchaseCalculatorDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static PurchaseCalculatorDataSource getPurchaseCalculatorDataSource() {
        // If the module method returns null, this throws NullPointerException instead of passing
        // null to the caller.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getPurchaseCalculatorDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetPurchaseCalculatorDataSourceFactory INSTANCE =
            new DomainModule_GetPurchaseCalculatorDataSourceFactory();

        static DomainModule_GetPurchaseCalculatorDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}

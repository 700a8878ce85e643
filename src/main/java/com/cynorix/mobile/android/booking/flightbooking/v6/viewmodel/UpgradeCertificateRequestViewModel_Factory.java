/*
 * Builds UpgradeCertificateRequestViewModel instances from a saved state handle provider and a
 * checkout data source provider. Each get call reads both providers in order and hands the results
 * to newInstance, which calls the view model constructor.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;

import inject.Provider;

public final class UpgradeCertificateRequestViewModel_Factory implements Provider<UpgradeCertificateRequestViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<CheckoutDatasource> checkoutDatasourceProvider;

    public UpgradeCertificateRequestViewModel_Factory(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<CheckoutDatasource> checkoutDatasourceProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.checkoutDatasourceProvider = checkoutDatasourceProvider;
    }

    /**
     * Static equivalent of the constructor. A new factory is created on every call.
     */
    public static UpgradeCertificateRequestViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<CheckoutDatasource> checkoutDatasourceProvider) {
        return new UpgradeCertificateRequestViewModel_Factory(
                savedStateHandleProvider, checkoutDatasourceProvider);
    }

    /**
     * Lets a caller that already holds both dependencies build the view model without going
     * through providers.
     */
    public static UpgradeCertificateRequestViewModel newInstance(
            SavedStateHandle savedStateHandle,
            CheckoutDatasource checkoutDatasource) {
        return new UpgradeCertificateRequestViewModel(
                savedStateHandle, checkoutDatasource);
    }

    @Override
    public UpgradeCertificateRequestViewModel get() {
        return newInstance(
                savedStateHandleProvider.get(),
                checkoutDatasourceProvider.get());
    }
}

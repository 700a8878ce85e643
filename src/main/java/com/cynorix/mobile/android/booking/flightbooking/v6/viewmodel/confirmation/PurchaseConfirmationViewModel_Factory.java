/*
 * Builds PurchaseConfirmationViewModel instances from a travel policy repository provider and a
 * shared preference store provider. Each get call reads both providers in declaration order and
 * passes the values to newInstance, which calls the view model constructor.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation;

import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository;

import inject.Provider;
import preferences.SharedPreferenceStore;

public final class PurchaseConfirmationViewModel_Factory implements Provider<PurchaseConfirmationViewModel> {
    private final Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider;

    private final Provider<SharedPreferenceStore> sharedPrefProvider;

    public PurchaseConfirmationViewModel_Factory(
            Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider,
            Provider<SharedPreferenceStore> sharedPrefProvider) {
        this.spaTravelPolicyRepositoryProvider = spaTravelPolicyRepositoryProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    /**
     * Static equivalent of the constructor. A new factory is allocated on every call.
     */
    public static PurchaseConfirmationViewModel_Factory create(
            Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider,
            Provider<SharedPreferenceStore> sharedPrefProvider) {
        return new PurchaseConfirmationViewModel_Factory(
                spaTravelPolicyRepositoryProvider, sharedPrefProvider);
    }

    /**
     * Lets a caller that already holds the repository and the preference store build the view
     * model directly.
     */
    public static PurchaseConfirmationViewModel newInstance(
            SpaTravelPolicyRepository spaTravelPolicyRepository,
            SharedPreferenceStore sharedPreferenceStore) {
        return new PurchaseConfirmationViewModel(
                spaTravelPolicyRepository, sharedPreferenceStore);
    }

    @Override
    public PurchaseConfirmationViewModel get() {
        return newInstance(
                spaTravelPolicyRepositoryProvider.get(),
                sharedPrefProvider.get());
    }
}

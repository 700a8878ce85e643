/*
 * Static helpers that assign a StoredPaymentMethodsFragment's payment data source and profile
 * fetcher directly into its fields, so injection code can fill them without setters. Each call
 * overwrites the field without checking its current value.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import com.cynorix.mobile.android.payment.repository.PaymentDataSource;

import profile.ProfileFetcher;

public final class StoredPaymentMethodsFragmentMembersInjector implements inject.MembersInjector<StoredPaymentMethodsFragment> {

    public static void injectPaymentDataSource(StoredPaymentMethodsFragment instance, PaymentDataSource paymentDataSource) {
        instance.paymentDataSource = paymentDataSource;
    }

    public static void injectProfileRepository(StoredPaymentMethodsFragment instance, ProfileFetcher profileRepository) {
        instance.profileRepository = profileRepository;
    }
}

/*
 * Copies four dependencies into an AddEditPaymentFragment: the session manager, the payment data
 * source, the profile fetcher and the name validator. Each static method writes one value straight
 * into a field of the fragment. Because these are direct field writes, those fields must be
 * visible within this package. The methods keep no state, and the order in which they are called
 * does not matter.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;

import profile.ProfileFetcher;

public final class AddEditPaymentFragmentMembersInjector implements inject.MembersInjector<AddEditPaymentFragment> {

    public static void injectSessionManager(AddEditPaymentFragment instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectPaymentDataSource(AddEditPaymentFragment instance, PaymentDataSource paymentDataSource) {
        instance.paymentDataSource = paymentDataSource;
    }

    public static void injectProfileRepository(AddEditPaymentFragment instance, ProfileFetcher profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void injectNameFieldValidator(AddEditPaymentFragment instance, NameValidator nameFieldValidator) {
        instance.nameFieldValidator = nameFieldValidator;
    }
}

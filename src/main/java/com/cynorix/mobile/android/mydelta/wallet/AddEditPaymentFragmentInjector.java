/*
 * Declares the single hook through which an AddEditPaymentFragment receives its dependencies.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface AddEditPaymentFragmentInjector {

    void inject(AddEditPaymentFragment addEditPaymentFragment);
}

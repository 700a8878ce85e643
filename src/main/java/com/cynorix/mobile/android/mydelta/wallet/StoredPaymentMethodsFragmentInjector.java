/*
 * Declares the call that injects a StoredPaymentMethodsFragment's dependencies.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface StoredPaymentMethodsFragmentInjector {
    public void inject(StoredPaymentMethodsFragment fragment);
}

package com.cynorix.mobile.android.mydelta.wallet;

/**
 * Hilt_StoredPaymentMethodsActivity casts the activity component to this type to inject StoredPaymentMethodsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface StoredPaymentMethodsActivity_GeneratedInjector {
    void injectStoredPaymentMethodsActivity(StoredPaymentMethodsActivity instance);
}

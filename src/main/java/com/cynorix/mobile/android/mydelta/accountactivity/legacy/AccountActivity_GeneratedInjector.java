package com.cynorix.mobile.android.mydelta.accountactivity.legacy;

/**
 * Hilt_AccountActivity casts the activity component to this type to inject AccountActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface AccountActivity_GeneratedInjector {
    void injectAccountActivity(AccountActivity instance);
}

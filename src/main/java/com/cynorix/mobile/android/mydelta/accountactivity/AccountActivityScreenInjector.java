package com.cynorix.mobile.android.mydelta.accountactivity;

/**
 * Injects AccountActivity; the activity component implements it.
 */
public interface AccountActivityScreenInjector {
    void injectAccountActivity(AccountActivity activity);
}

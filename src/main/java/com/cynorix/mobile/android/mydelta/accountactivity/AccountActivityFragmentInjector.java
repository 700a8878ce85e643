package com.cynorix.mobile.android.mydelta.accountactivity;

/**
 * Injects AccountActivityFragment; the fragment component implements it.
 */
public interface AccountActivityFragmentInjector {
    void injectAccountActivityFragment(AccountActivityFragment fragment);
}

package com.cynorix.mobile.android.mydelta.accountactivity;

/**
 * Injects AccountActivityFilterFragment; the fragment component implements it.
 */
public interface AccountActivityListFragmentInjector {
    void injectAccountActivityFilterFragment(AccountActivityFilterFragment fragment);
}

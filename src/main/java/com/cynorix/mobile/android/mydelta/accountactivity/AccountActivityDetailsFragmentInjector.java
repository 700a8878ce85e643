package com.cynorix.mobile.android.mydelta.accountactivity;

/**
 * Injects ActivityDetailsFragment; the fragment component implements it.
 */
public interface AccountActivityDetailsFragmentInjector {
    void injectActivityDetailsFragment(ActivityDetailsFragment fragment);
}

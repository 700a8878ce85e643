/*
 * Injection entry point that fills an AccountActivityFragment's dependencies.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.legacy;

public interface AccountActivityComponent {
    void inject(AccountActivityFragment accountActivityFragment);
}

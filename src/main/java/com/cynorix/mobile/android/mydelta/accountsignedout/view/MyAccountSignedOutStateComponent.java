/*
 * Injection entry point that fills a MyAccountSignedOutStateFragment's dependencies.
 */
package com.cynorix.mobile.android.mydelta.accountsignedout.view;

public interface MyAccountSignedOutStateComponent {
    void inject(MyAccountSignedOutStateFragment fragment);
}

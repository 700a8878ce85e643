/*
 * Declares the call that injects a MyWalletFragment's dependencies.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface MyWalletFragmentInjector {
    public void injectMyWalletFragment(MyWalletFragment fragment);
}

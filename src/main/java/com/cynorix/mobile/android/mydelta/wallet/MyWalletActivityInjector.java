/*
 * Declares the call that the generated component uses to inject a MyWalletActivity.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface MyWalletActivityInjector {
    public void inject(MyWalletActivity activity);
}
